/*
 * Gives activities a fixed creation sequence and a set of shared helpers. onCreate builds and
 * attaches the presenter, sets the layout and wires an itemTopBack view, if the layout has one, to
 * finish the activity; only then do the hooks run. Many members are aliases: mBinding, binding and
 * binding() return one object, and presenter, api, requester, presenter() and request() return one
 * presenter. onDestroy dismisses the loading dialog and detaches the presenter before calling
 * super.
 */
package com.prirovio.playlet.ui

import account.UserSession
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import base.newPresenter
import com.prirovio.playlet.R
import com.tencent.mmkv.MMKV
import presenter.BasePresenter
import storage.MmkvHolder

/**
 * An activity whose presenter (made from the type argument P, attached for the activity's lifetime)
 * and binding (from layoutId) the base creates. Subclasses override the open, empty hooks, which
 * onCreate calls in the order: intent, views, data, listeners, observers, state, loadData. The
 * title-bar setters work on the included layout_top_title.
 */
abstract class NovelBaseActivity<P : BasePresenter<*>, B : ViewDataBinding>(private val layoutId: Int) :
    AppCompatActivity() {

    /**
     * Set once in onCreate; reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding: B
        private set

    val binding: B
        get() = mBinding

    lateinit var presenter: P
        private set

    val api: P
        get() = presenter

    val requester: P
        get() = presenter

    val context: Context
        get() = this

    val currentActivity: Activity
        get() = this

    /**
     * Fetched from MmkvHolder on each access, not stored.
     */
    val mmkv: MMKV
        get() = MmkvHolder.mmkv()

    val TAG: String
        get() = javaClass.simpleName

    /**
     * Created on the first showLoading call and reused after that; dismissed in onDestroy.
     */
    private var loadingDialog: Dialog? = null

    fun binding(): B = mBinding

    fun presenter(): P = presenter

    fun request(): P = presenter

    /**
     * Always returns this activity, never null despite the nullable type.
     */
    fun activity(): Activity? = this

    fun mmkv(): MMKV = MmkvHolder.mmkv()

    fun logTag(): String = TAG

    /**
     * Delegates to UserSession.isLoggedIn; toLogin opens SignInActivity without checking it.
     */
    fun isLoggedIn(): Boolean = UserSession.isLoggedIn()

    fun toLogin() {
        startActivity(Intent(this, SignInActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = newPresenter(this)
        // Attached here and detached in onDestroy, so it stays attached through every hook below.
        presenter.attachView(this)
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        // Layouts without itemTopBack get no back handler.
        findViewById<View>(R.id.itemTopBack)?.setOnClickListener { finish() }

        // Intent arguments are read first, so every later hook can use them.
        readIntentArgs()

        initView()
        initViews()
        setupViews()
        initContent()
        initLayout()
        initRecyclerLayout()
        setupTitle()
        refreshLoginViews()

        // Both initData overloads run, then onInitData; a subclass may override any of them.
        initData()
        initData(savedInstanceState)
        onInitData(savedInstanceState)

        initListener()
        initListener(savedInstanceState)
        initListeners()
        setListener()
        bindListeners()
        initClickListeners()

        observeViewModel()

        // savedInstanceState is null on a fresh start and non-null after recreation; these hooks
        // receive it unchanged.
        initState(savedInstanceState)
        onInitState(savedInstanceState)
        onInitialized(savedInstanceState)
        onRestoreState(savedInstanceState)
        initExtra(savedInstanceState)
        initAutoPayMode(savedInstanceState)
        initAfterCreate(savedInstanceState)
        afterCreate(savedInstanceState)

        // Runs last, so loading starts only after views, listeners and observers are in place.
        loadData()
    }

    override fun onDestroy() {
        // Dismissed before super.onDestroy, so the dialog is not left attached to the finishing
        // window.
        loadingDialog?.dismiss()
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Hooks are declared in the order onCreate runs them, from readIntentArgs first to loadData
     * last.
     */
    open fun readIntentArgs() {}

    open fun initView() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun initContent() {}

    open fun initLayout() {}

    open fun initRecyclerLayout() {}

    open fun setupTitle() {}

    open fun refreshLoginViews() {}

    open fun initData() {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun onInitData(savedInstanceState: Bundle?) {}

    open fun initListener() {}

    open fun initListener(savedInstanceState: Bundle?) {}

    open fun initListeners() {}

    open fun setListener() {}

    open fun bindListeners() {}

    open fun initClickListeners() {}

    open fun observeViewModel() {}

    open fun initState(savedInstanceState: Bundle?) {}

    open fun onInitState(savedInstanceState: Bundle?) {}

    open fun onInitialized(savedInstanceState: Bundle?) {}

    open fun onRestoreState(savedInstanceState: Bundle?) {}

    open fun initExtra(savedInstanceState: Bundle?) {}

    open fun initAutoPayMode(savedInstanceState: Bundle?) {}

    open fun initAfterCreate(savedInstanceState: Bundle?) {}

    open fun afterCreate(savedInstanceState: Bundle?) {}

    open fun loadData() {}

    /** View lookups that subclasses may cache; by default a plain findViewById. */
    open fun findCachedView(viewRid: Int): View? = findViewById(viewRid)

    /**
     * Same default lookup as findCachedView; overriding one does not change the other.
     */
    open fun findViewCached(id: Int): View? = findViewById(id)

    open fun clearViews() {}

    open fun clearViewCache() {}

    /**
     * Cannot be cancelled, so Back does not close it; a second call while it shows does nothing.
     */
    fun showLoading() {
        // The dialog contains only a ProgressBar.
        val dialog = loadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(this@NovelBaseActivity))
            setCancelable(false)
        }
        loadingDialog = dialog
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() {
        loadingDialog?.dismiss()
    }

    fun showProgressDialog() = showLoading()

    fun hideProgressDialog() = hideLoading()

    fun setTitleText(title: String) {
        // Does nothing when the layout lacks itemTopTitle; every title alias below ends here.
        findViewById<TextView>(R.id.itemTopTitle)?.text = title
    }

    fun initTitle(title: String) = setTitleText(title)

    fun initTitleBar(title: String) = setTitleText(title)

    fun setTitleBar(title: String) = setTitleText(title)

    fun setToolbarTitle(title: String) = setTitleText(title)

    fun setToolbarTitle(title: String, colorRes: Int) {
        setTitleText(title)
        // colorRes is a colour resource id, resolved through ContextCompat.
        findViewById<TextView>(R.id.itemTopTitle)?.setTextColor(ContextCompat.getColor(this, colorRes))
    }

    fun setLeftIcon(iconRes: Int) {
        // Swaps only the back icon; the finish click set in onCreate stays.
        findViewById<ImageView>(R.id.itemTopBack)?.setImageResource(iconRes)
    }

    fun setRightIcon(iconRes: Int) {
        // Puts the icon at the start side of the itemTopRight text and clears the top, end and
        // bottom drawables.
        findViewById<TextView>(R.id.itemTopRight)?.setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }

    fun setRightText(text: String) {
        findViewById<TextView>(R.id.itemTopRight)?.text = text
    }

    fun setRightClickListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.itemTopRight)?.setOnClickListener(listener)
    }

    fun setOnRightClickListener(listener: View.OnClickListener) = setRightClickListener(listener)
}
