package com.android.baselib.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import base.newPresenter
import presenter.BasePresenter

/**
 * A fragment whose presenter (made from the type argument P) is attached while its view exists,
 * and whose binding is inflated from getLayoutId(). Once the view exists, setupViews, bindViews
 * and setListeners run in that order.
 */
abstract class BindingFragment<P : BasePresenter<*>, B : ViewDataBinding> : Fragment() {

    lateinit var binding: B
        private set

    lateinit var presenter: P
        private set

    abstract fun getLayoutId(): Int

    open fun setupViews() {}

    open fun bindViews() {}

    open fun setListeners() {}

    fun findView(id: Int): View? = binding.root.findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = newPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        presenter.attachView(this)
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindViews()
        setListeners()
    }

    override fun onDestroyView() {
        presenter.detachView()
        super.onDestroyView()
    }
}
