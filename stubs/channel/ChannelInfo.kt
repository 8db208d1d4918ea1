// Stand-in for the channel module: the app's distribution channel, from the settings (channel).
package channel

class ChannelInfo(val channel: String)
