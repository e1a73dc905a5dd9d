package base

import presenter.BasePresenter
import java.lang.reflect.ParameterizedType

/**
 * Makes the presenter that the owner names as the first type argument of its generic base class.
 * P may itself be generic (SettingsApi<LaunchActivity>): its raw class is instantiated.
 */
@Suppress("UNCHECKED_CAST")
fun <P : BasePresenter<*>> newPresenter(owner: Any): P {
    val type = (owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    val presenterClass = (if (type is ParameterizedType) type.rawType else type) as Class<P>
    return presenterClass.getDeclaredConstructor().newInstance()
}
