/*
 * Base fragment that builds its view binding through the subclass's `createBinding`. It runs the
 * `initView`, `initListeners` and `initData` hooks once the view exists. It calls `loadData` once
 * per view lifecycle, on the first resume while not hidden.
 */
package com.ralterix.android.moneysavehelper.ui.screen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<T: ViewBinding> : Fragment() {

    /**
     * Reset in `onDestroyView`, so a recreated view loads its data again.
     */
    private var dataLoaded = false
    /**
     * Stored as `ViewBinding` rather than `T`, so subclasses must cast to reach their own views.
     */
    private var _binding: ViewBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView sets _binding or after onDestroyView clears it.
     */
    val binding: ViewBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // 在这里重置数据加载标志，以便在 Fragment 重新显示时可以加载数据
        dataLoaded = false
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding

    /**
     * 初始化ViewComponent
     */
    open fun initView() {}

    /**
     * 初始化Listeners
     */
    open fun initListeners() {}

    /**
     * 初始化Data数据
     */
    open fun initData() {}


    abstract fun loadData()

    override fun onResume() {
        super.onResume()
        // A fragment resumed while hidden skips loading. Showing it later does not load, because
        // `onHiddenChanged` is not overridden; loading waits for the next `onResume`.
        if (!dataLoaded && !isHidden) {
            loadData()
            dataLoaded = true
        }
    }

    /**
     * The three hooks run in this order, before the first `onResume` can call `loadData`.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
        initData()
    }

}
