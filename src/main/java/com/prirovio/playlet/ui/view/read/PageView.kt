/*
 * Shows pages from a NetPageLoader and turns them by tap, by swipe or on a timer. Touch handling
 * sets direction and offset, onDraw places the current page and its neighbour from them, and
 * animate and finishTurn reset both and then move the loader. Auto paging is on while autoOffset
 * is 0 or more, with a runnable reposted every AUTO_TICK ms; while it is on, onDraw ignores the
 * turn state. Until getPageLoader has created the loader, drawing, ticks and turns change nothing
 * on screen.
 */
package com.prirovio.playlet.ui.view.read

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import reader.NetPageLoader
import reader.PageLoader
import reader.ReadSettingManager
import kotlin.math.abs

/**
 * The reading page. A tap on the left third turns back, on the right third forward, in the middle
 * asks for the menus; a swipe turns in the page mode chosen (cover, slide or none). Auto paging
 * uncovers the next page from the top at the speed given and then turns to it.
 */
class PageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /**
     * onTouch is asked on every ACTION_DOWN; prePage and nextPage follow each loader move,
     * including auto paging's; cancel follows a swipe that springs back.
     */
    interface TouchListener {
        /** False swallows the touch (it only closed a menu). */
        fun onTouch(): Boolean

        fun center()

        fun prePage()

        fun nextPage()

        fun cancel()
    }

    private var loader: NetPageLoader? = null
    private var touchListener: TouchListener? = null
    /**
     * Read once from the settings at construction. Any value other than PAGE_MODE_SLIDE and
     * PAGE_MODE_NONE turns as a cover.
     */
    var pageMode = ReadSettingManager.getInstance().getPageMode()

    // 1 forward, -1 back, 0 none; offset is how far the page has moved
    private var direction = 0
    /**
     * In pixels, following the finger: a drag to the left (a forward turn) makes it negative.
     */
    private var offset = 0f
    private var downX = 0f
    private var moved = false
    /**
     * Set on ACTION_DOWN; while true, the moves and the release of that gesture are ignored.
     */
    private var swallowed = false
    private var animator: ValueAnimator? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Each tick adds height * speed / 12000, so a page takes 12000 / speed ticks: at 20 that is
     * 600 ticks of 50 ms, 30 s.
     */
    var autoPageSpeed = 20
    private var autoOffset = -1f
    private val autoLine = Paint().apply { color = Color.parseColor("#F7413C"); strokeWidth = 2f }
    private val autoTick = object : Runnable {
        override fun run() {
            val pageLoader = loader ?: return
            if (pageLoader.isReady()) {
                // Reposts even while the loader is not ready, so paging resumes without a restart.
                autoOffset += height * autoPageSpeed / 12000f
                if (autoOffset >= height) {
                    autoOffset = 0f
                    pageLoader.next()
                    touchListener?.nextPage()
                }
                invalidate()
            }
            postDelayed(this, AUTO_TICK)
        }
    }

    /**
     * isTraditional counts only on the first call; later calls return the loader already made.
     */
    fun getPageLoader(isTraditional: Boolean): PageLoader = loader ?: NetPageLoader(this, isTraditional).also { loader = it }

    fun setTouchListener(listener: TouchListener) {
        touchListener = listener
    }

    fun isAutoPaging(): Boolean = autoOffset >= 0

    /** A page takes 600 / speed seconds. */
    fun startAutoPage(speed: Int) {
        autoPageSpeed = speed
        // Already running: only the speed changes, and no second runnable is posted that would
        // double the pace.
        if (isAutoPaging()) return
        autoOffset = 0f
        postDelayed(autoTick, AUTO_TICK)
    }

    fun stopAutoPage() {
        removeCallbacks(autoTick)
        autoOffset = -1f
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        loader?.repaginate()
    }

    override fun onDraw(canvas: Canvas) {
        val pageLoader = loader ?: return
        val pos = pageLoader.getPagePos()
        // The next page is clipped to the rows above autoOffset, so it uncovers downward over the
        // current one, with the red line at its edge.
        if (isAutoPaging()) {
            pageLoader.drawPage(canvas, pos)
            canvas.save()
            canvas.clipRect(0f, 0f, width.toFloat(), autoOffset)
            pageLoader.drawPage(canvas, pos + 1)
            canvas.restore()
            canvas.drawLine(0f, autoOffset, width.toFloat(), autoOffset, autoLine)
            return
        }
        if (direction == 0) {
            pageLoader.drawPage(canvas, pos)
            return
        }
        // the page that comes in lies under (cover) or beside (slide) the one that goes
        val target = pos + direction
        // Width 1000 and a forward drag to -300: slide puts the current page at -300 and the next
        // at 700; cover keeps the next at 0 under the current at -300. Going back from +300, the
        // previous page comes in at -700.
        if (pageMode == ReadSettingManager.PAGE_MODE_SLIDE) {
            drawAt(canvas, pos, offset)
            drawAt(canvas, target, offset + direction * width)
        } else if (direction > 0) {
            drawAt(canvas, target, 0f)
            drawAt(canvas, pos, offset)
        } else {
            drawAt(canvas, pos, 0f)
            drawAt(canvas, target, offset - width)
        }
    }

    private fun drawAt(canvas: Canvas, index: Int, x: Float) {
        canvas.save()
        canvas.translate(x, 0f)
        loader?.drawPage(canvas, index)
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                swallowed = touchListener?.onTouch() == false || animator?.isRunning == true
                downX = event.x
                moved = false
            }

            MotionEvent.ACTION_MOVE -> if (!swallowed) {
                val dx = event.x - downX
                // The direction is fixed once per gesture, at the first crossing of the touch
                // slop.
                if (!moved && abs(dx) > touchSlop) {
                    moved = true
                    direction = if (dx < 0) 1 else -1
                }
                if (moved) {
                    offset = dx
                    invalidate()
                }
            }

            MotionEvent.ACTION_UP -> if (!swallowed) {
                if (!moved) {
                    // Width 1080: below 360 goes back, above 720 goes forward, and the middle
                    // opens the menus.
                    when {
                        event.x < width / 3f -> turn(-1)
                        event.x > width * 2 / 3f -> turn(1)
                        else -> touchListener?.center()
                    }
                } else if (direction * (event.x - downX) > 0) {
                    // swiped back the other way: the page returns
                    animate(0f) {
                        direction = 0
                        touchListener?.cancel()
                    }
                } else {
                    // Animates from the finger's offset to a full width in the swipe's direction.
                    turn(direction)
                }
            }
        }
        // Claims every event so the view keeps getting the rest of the gesture.
        return true
    }

    /** Turns one page forward (1) or back (-1) with the page mode's animation. */
    fun turn(to: Int) {
        direction = to
        if (pageMode == ReadSettingManager.PAGE_MODE_NONE) {
            finishTurn()
        } else {
            // Forward ends at -width, back at +width, matching how onDraw shifts the pages.
            animate(-to * width.toFloat()) { finishTurn() }
        }
    }

    private fun animate(to: Float, end: () -> Unit) {
        // Starts from the current offset, so a release carries on from where the finger left. The
        // animator is kept so ACTION_DOWN can swallow touches while it runs.
        animator = ValueAnimator.ofFloat(offset, to).apply {
            duration = TURN_DURATION
            addUpdateListener {
                offset = it.animatedValue as Float
                invalidate()
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    offset = 0f
                    end()
                    invalidate()
                }
            })
            start()
        }
    }

    private fun finishTurn() {
        val to = direction
        direction = 0
        offset = 0f
        // 0 or a negative direction goes back.
        if (to > 0) {
            loader?.next()
            touchListener?.nextPage()
        } else {
            loader?.prev()
            touchListener?.prePage()
        }
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners go before cancel, because cancelling still fires onAnimationEnd, which would
        // turn the page.
        animator?.removeAllListeners()
        animator?.cancel()
        removeCallbacks(autoTick)
    }

    companion object {
        const val AUTO_TICK = 50L
        const val TURN_DURATION = 300L
    }
}
