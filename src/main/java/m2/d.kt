package m2

/** The app's channel, under the name UrlProvider uses. */
typealias d = channel.ChannelInfo
