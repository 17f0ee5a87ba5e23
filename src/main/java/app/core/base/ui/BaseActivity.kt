package app.core.base.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets the screen's layout, then runs the hooks in a fixed order: the launch counters, initialize,
 * observeViewModel, initContent, setupViews, setupFragmentListeners and setupClickListeners.
 */
abstract class BaseActivity : AppCompatActivity() {

    abstract val layoutId: Int

    private val viewCache = HashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        incrementRateCount()
        incrementPaintCount()
        initialize()
        observeViewModel()
        initContent()
        setupViews()
        setupFragmentListeners()
        setupClickListeners()
    }

    open fun incrementRateCount() {}

    open fun incrementPaintCount() {}

    open fun initialize() {}

    open fun observeViewModel() {}

    open fun initContent() {}

    open fun setupViews() {}

    open fun setupFragmentListeners() {}

    open fun setupClickListeners() {}

    /**
     * Looks the view up once and keeps it for later calls; null when the layout has no such id.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        return (viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }) as T?
    }
}
