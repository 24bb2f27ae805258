/*
 * Draws a circular progress ring: a grey track, a red arc that grows clockwise from the top, and,
 * while progress runs, a light-spot bitmap with small particles at the arc's tip. setMaxProgress
 * builds a linear ValueAnimator from 0 to the maximum, and it must be called before startProgress,
 * which only starts an animator that already exists. Each animator tick adds the step offset,
 * clamps to the maximum, redraws, and reports whole-number progress through progressAction.
 * pauseProgress cancels the animator and hides the spot and particles, and detaching from the
 * window cancels it too.
 */
package com.evlaza.games.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.evlaza.common.utils.MathUtils
import com.evlaza.common.utils.callback.Callback
import com.evlaza.common.utils.display.DisplayUtils
import com.sand.sort.puzzle.R
import kotlin.jvm.JvmOverloads
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class FireworkProgressView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint: Paint
    private var progress: Float = 0f
    /**
     * Only sets the ring's scale until setMaxProgress runs, because no animator exists before that
     * call.
     */
    private var maxProgress = 40f
    private val particles: MutableList<Particle>
    private val padding: Float

    private val lightSpot: Bitmap

    /**
     * Added to every animated value, so a run can start visually ahead of zero.
     */
    private var step = 0
    /**
     * Starts at -1 so the first tick, at progress 0, is reported.
     */
    private var reportedProgress = -1
    private var paused = false

    private var animator: ValueAnimator? = null
    var progressAction: Callback<Int>? = null

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            isFilterBitmap = true
            style = Paint.Style.STROKE
        }
        particles = mutableListOf()
        padding = DisplayUtils.dpToPx(context, 10)

        lightSpot = BitmapFactory.decodeResource(resources, R.drawable.ic_float_ball_light_spot)
    }

    fun isAnimating(): Boolean {
        return animator?.isRunning ?: false
    }

    /**
     * A later start replays the animator from 0. With max 40 and step 15, an animated value of 10
     * draws 25, and progress holds at 40 from an animated value of 25 until the run ends.
     */
    fun startProgress(step: Int) {
        this.step = step
        paused = false
        animator?.let {
            if (!it.isRunning) {
                it.start()
            }
        }
    }

    /**
     * Cancel leaves progress at its last value, and paused makes onDraw stop after the arc.
     */
    fun pauseProgress() {
        animator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        paused = true
        invalidate()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fits the ring inside the smaller side of the view, minus padding on both edges.
        val radius = min(height - padding * 2, width - padding * 2) / 2f
        val rect = RectF(padding, padding, width - padding, height - padding)

        // 绘制浅灰色圆环
        paint.style = Paint.Style.STROKE
        // Reset on every draw because drawParticle leaves the paint at a 0.5 dp stroke.
        paint.strokeWidth = DisplayUtils.dpToPx(context, 2)
        paint.color = Color.parseColor("#DDDDDD")
        canvas.drawCircle(width / 2f, height / 2f, radius, paint)

        // 绘制红色进度
        paint.color = Color.parseColor("#FF0000")
        // Progress 10 of 40 gives a 90 degree sweep.
        val sweepAngle = progress / maxProgress * 360f
        canvas.drawArc(rect, -90f, sweepAngle, false, paint)

        // 绘制光点
        if (progress == 0f || progress == maxProgress || paused) {
            return
        }
        // Puts the tip on the circle using the sweep angle measured clockwise from 12 o'clock. At
        // 90 degrees, x is padding plus 2 times radius and y is padding plus radius, which is the
        // rightmost point.
        val point = floatArrayOf(
            (radius + radius * sin(Math.toRadians(sweepAngle.toDouble())) + padding).toFloat(),
            (radius - radius * cos(Math.toRadians(sweepAngle.toDouble())) + padding).toFloat()
        )
        canvas.drawBitmap(
            lightSpot, null, RectF(
                point[0] - lightSpot.width / 2,
                point[1] - lightSpot.height / 2,
                point[0] + lightSpot.width / 2,
                point[1] + lightSpot.height / 2
            ), paint
        )

        // Adds particles on each frame while progress runs, so the trail follows the tip.
        spawnParticle(point)
        particles.forEach {
            drawParticle(canvas, it)
        }
    }

    /**
     * Removes at most one particle whose radius is exactly 0f per call, then adds one only while
     * fewer than 6 exist. This keeps at most 6 particles alive.
     */
    private fun spawnParticle(point: FloatArray) {
        val iterator = particles.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().radius == 0f) {
                iterator.remove()
                break
            }
        }
        if (particles.size < 6) {
            particles.addAll(createParticles(1, point))
        }

    }

    /**
     * Each particle starts at the tip with a 3 dp radius and two random values: randomFloat(8)
     * times 45 and 0.5 plus randomUnit.
     */
    private fun createParticles(n: Int, point: FloatArray): MutableList<Particle> {
        val list = ArrayList<Particle>()
        repeat(n) {
            list.add(
                Particle(
                    point[0],
                    point[1],
                    DisplayUtils.dpToPx(context, 3),
                    MathUtils.randomFloat(8) * 45f,
                    0.5f + MathUtils.randomUnit()
                )
            )
        }
        return list
    }

    /**
     * Draws a yellow fill with a thin red outline, then calls update so the next frame draws the
     * particle changed.
     */
    private fun drawParticle(canvas: Canvas, particle: Particle) {
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#FFFD5D")
        canvas.drawCircle(particle.x, particle.y, particle.radius, paint)

        paint.style = Paint.Style.STROKE
        paint.color = Color.RED
        paint.strokeWidth = DisplayUtils.dpToPxFloat(context, 0.5f)
        canvas.drawCircle(particle.x, particle.y, particle.radius, paint)

        particle.update()
    }

    override fun onDetachedFromWindow() {
        // The screen is gone: stop the animator so it no longer holds the view or reports progress.
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * Replaces the animator, so this call must come before startProgress.
     */
    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress.toFloat()
        resetAnimator()
        invalidate()
    }

    /**
     * The old animator is cancelled and stripped of listeners, so it stops redrawing and
     * reporting.
     */
    private fun resetAnimator() {
        animator?.let {
            it.cancel()
            it.removeAllUpdateListeners()
        }
        animator = ValueAnimator.ofFloat(0f, maxProgress).apply {
            addUpdateListener {
                // The clamp keeps the sweep at 360 degrees or less when step pushes the sum past
                // the maximum.
                progress = min((it.animatedValue as Float) + step, maxProgress)
                invalidate()

                // Reports only whole-number changes: ticks at 3.2 and 3.7 report 3 once.
                if (progress.toInt() != reportedProgress) {
                    reportedProgress = progress.toInt()
                    progressAction?.onResult(reportedProgress)
                }
            }
            interpolator = LinearInterpolator()
            // Runs one second per unit, so a maximum of 40 lasts 40000 ms.
            duration = maxProgress.toLong() * 1000
        }
    }
}
