/*
 * Builds the bottom settings sheet from dialog_read_setting, fills each control from
 * ReadSettingManager and wires it up. Brightness is applied to the activity through
 * BrightnessUtils and stored directly. Text size, page mode and theme go through the loader, which
 * stores them and updates the page, so with a null loader those controls do nothing. Exit-on-back
 * is stored directly, and the auto page button runs the caller's listener.
 */
package reader

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PageModeAdapter
import base.BaseDialog
import brightness.BrightnessUtils
import com.prirovio.playlet.R
import com.prirovio.playlet.entity.PageModeInfo
import com.prirovio.playlet.entity.PageModeSelectListener
import util.ViewUtils

/**
 * The reader's settings panel: brightness, text size, page mode, theme, exit-on-back and the
 * auto page button; each change goes to the loader and ReadSettingManager at once.
 */
class ReadSettingDialog(
    private val activity: Activity,
    private val loader: PageLoader?,
    private val autoPageClick: View.OnClickListener
) : BaseDialog(activity) {

    private val settings = ReadSettingManager.getInstance()

    override fun createContentView(): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_read_setting, null)

        val brightness = view.findViewById<SeekBar>(R.id.read_brightness)
        val autoBrightness = view.findViewById<CheckBox>(R.id.read_auto_brightness)
        brightness.progress = settings.getBrightness()
        autoBrightness.isChecked = settings.isAutoBrightness()
        brightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags by the user count; setting progress in code neither stores nor
                // applies anything.
                if (!fromUser) return
                // If auto was on, unchecking fires the checkbox listener first, which applies the
                // old stored level; the new level then replaces it.
                autoBrightness.isChecked = false
                settings.setBrightness(progress)
                BrightnessUtils.setBrightness(activity, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        autoBrightness.setOnCheckedChangeListener { _, checked ->
            settings.setAutoBrightness(checked)
            // Turning auto off reapplies the stored manual level.
            if (checked) BrightnessUtils.setDefaultBrightness(activity) else BrightnessUtils.setBrightness(activity, settings.getBrightness())
        }

        val fontSize = view.findViewById<TextView>(R.id.read_font_size)
        fontSize.text = settings.getTextSize().toString()
        view.findViewById<View>(R.id.read_font_minus).setOnClickListener {
            // The loader clamps and stores the size, and the label is read back from the settings:
            // at 12, minus asks for 11 and both stay at 12.
            loader?.setTextSize(settings.getTextSize() - 1)
            fontSize.text = settings.getTextSize().toString()
        }
        view.findViewById<View>(R.id.read_font_plus).setOnClickListener {
            loader?.setTextSize(settings.getTextSize() + 1)
            fontSize.text = settings.getTextSize().toString()
        }

        val modes = listOf(
            PageModeInfo(activity.getString(R.string.page_mode_cover), ReadSettingManager.PAGE_MODE_COVER),
            PageModeInfo(activity.getString(R.string.page_mode_slide), ReadSettingManager.PAGE_MODE_SLIDE),
            PageModeInfo(activity.getString(R.string.page_mode_none), ReadSettingManager.PAGE_MODE_NONE)
        )
        val modeList = view.findViewById<RecyclerView>(R.id.read_page_modes)
        // One grid column per mode puts all three modes in a single row.
        modeList.layoutManager = GridLayoutManager(activity, modes.size)
        // The stored mode marks the preset choice, and a pick goes to the loader, which stores it
        // and sets the view's mode.
        modeList.adapter = PageModeAdapter(activity, settings.getPageMode(), modes, PageModeSelectListener { loader?.setPageMode(it.mode) })

        val themes = view.findViewById<LinearLayout>(R.id.read_themes)
        // One 32dp swatch per theme, filled with its background colour; a tap passes the theme's
        // index to the loader.
        ReadSettingManager.THEME_COLORS.forEachIndexed { index, colors ->
            themes.addView(View(activity).apply {
                setBackgroundColor(colors[0])
                setOnClickListener { loader?.setTheme(index) }
            }, LinearLayout.LayoutParams(ViewUtils.dp2px(activity, 32f), ViewUtils.dp2px(activity, 32f)).apply { marginEnd = ViewUtils.dp2px(activity, 12f) })
        }

        val exitOnBack = view.findViewById<CheckBox>(R.id.read_exit_on_back)
        exitOnBack.isChecked = settings.isExitOnBack()
        exitOnBack.setOnCheckedChangeListener { _, checked -> settings.setExitOnBack(checked) }

        view.findViewById<View>(R.id.read_auto_page).setOnClickListener(autoPageClick)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Set on start so the sheet sits at the bottom at full width, with its content's height.
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
