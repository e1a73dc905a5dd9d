package base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import presenter.BasePresenter

/**
 * An activity with a presenter of type P, made from the type argument and attached to this
 * activity for its lifetime.
 */
abstract class BaseMvpActivity<P : BasePresenter<*>> : AppCompatActivity() {

    private lateinit var presenter: P

    abstract fun getLayoutId(): Int

    open fun initExtra(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?, rootView: View?) {}

    open fun bindListeners() {}

    fun presenter(): P = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = newPresenter(this)
        presenter.attachView(this)
        setContentView(getLayoutId())
        initExtra(savedInstanceState)
        // initExtra may close the activity; the rest of the setup is then skipped.
        if (isFinishing) return
        initView(savedInstanceState, findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0))
        bindListeners()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }
}
