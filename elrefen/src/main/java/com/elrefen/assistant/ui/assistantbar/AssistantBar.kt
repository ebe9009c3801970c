/*
 * A bar view with question, keyboard and microphone controls. Init inflates its layout, and
 * callers wire each control to an ActionCommand, then toggle enabled and activated states. The
 * microphone Lottie view switches between four compositions loaded synchronously from assets at
 * construction: idle, aura-to-mic, listening and thinking. The microphoneVisible flag is shared
 * state: showMicrophone sets it, hideMicrophone clears it, and animateToMicrophone and
 * resetMicrophone re-hide the microphone views while it is false. Entry and exit motion of the
 * whole bar is delegated to AssistantBarAnimator.
 */
package com.elrefen.assistant.ui.assistantbar

import telefonica.de.blau.R
import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.elrefen.messenger.ui.animation.VoidAnimatorListener
import com.elrefen.messenger.ui.component.view.actions.ActionCommand

class AssistantBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleRes) {

    /**
     * value is null if the asset fails to load, and each animate method then does nothing through
     * its ?.let.
     */
    private val auraToMicComposition = LottieCompositionFactory.fromAssetSync(
        context,
        "aura2mic.json"
    ).value
    private val thinkingComposition = LottieCompositionFactory.fromAssetSync(
        context,
        "thinking.json"
    ).value
    private val listeningComposition = LottieCompositionFactory.fromAssetSync(
        context,
        "mic2aura-listening.json"
    ).value
    private val idleComposition = LottieCompositionFactory.fromAssetSync(
        context,
        "mic.json"
    ).value

    private val animator = AssistantBarAnimator(context)

    private lateinit var microphoneBackground: AssistantBarMicrophoneBackground
    private lateinit var questionIcon: ImageView
    private lateinit var keyboardIcon: ImageView
    private lateinit var microphoneButton: LottieAnimationView
    private lateinit var containerLayout: ConstraintLayout

    /**
     * Read by the microphone animations so they keep the microphone hidden after hideMicrophone
     * until showMicrophone is called again.
     */
    private var microphoneVisible = true

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.assistant_bar, this, true)
        microphoneBackground = findViewById(R.id.microphone_holder)!!
        questionIcon = findViewById(R.id.icn_question)!!
        keyboardIcon = findViewById(R.id.icn_keyboard)!!
        microphoneButton = findViewById(R.id.icn_microphone)!!
        // Lets Lottie render merge paths in these assets on API 19 and above.
        microphoneButton.enableMergePathsForKitKatAndAbove(true)
        containerLayout = findViewById(R.id.container_layout)!!
    }

    fun setQuestionAction(action: ActionCommand) {
        questionIcon.setOnClickListener { action.execute() }
    }

    fun setKeyboardAction(action: ActionCommand) {
        keyboardIcon.setOnClickListener { action.execute() }
    }

    fun setMicroAction(action: ActionCommand) {
        microphoneButton.setOnClickListener { action.execute() }
    }

    fun disableDiscoverability() {
        questionIcon.isEnabled = false
    }

    fun disableKeyboard() {
        keyboardIcon.isEnabled = false
    }

    fun enableKeyboard() {
        keyboardIcon.isEnabled = true
    }

    /**
     * Forwards the speech level unchanged so the background can react to the voice.
     */
    fun onRmsChanged(rms: Float) {
        microphoneBackground.onVoiceLevelChanged(rms)
    }

    fun highlightDiscoverability() {
        questionIcon.isActivated = true
    }

    fun unhighlightDiscoverability() {
        questionIcon.isActivated = false
    }

    fun highlightKeyboard() {
        keyboardIcon.isActivated = true
    }

    fun unhighlightKeyboard() {
        keyboardIcon.isActivated = false
    }

    fun executeEndAnimation() {
        // The empty callback suffices because the animator itself makes the container invisible
        // when the exit ends.
        animator.endAnimation(containerLayout) { }
    }

    /**
     * True only when all three controls are disabled; disableKeyboard or disableDiscoverability
     * alone leaves it false.
     */
    fun isDisabled() = !keyboardIcon.isEnabled && !questionIcon.isEnabled && !microphoneButton.isEnabled

    fun enableAllActions() {
        keyboardIcon.isEnabled = true
        questionIcon.isEnabled = true
        microphoneButton.isEnabled = true
    }

    fun disableAllActions() {
        keyboardIcon.isEnabled = false
        questionIcon.isEnabled = false
        microphoneButton.isEnabled = false
    }

    fun showMicrophone() {
        microphoneVisible = true
        // Posted to the view's message queue, so the visibility changes and the start animation
        // run later on the UI thread.
        questionIcon.post {
            questionIcon.visibility = View.VISIBLE
            keyboardIcon.visibility = View.VISIBLE
            microphoneButton.visibility = View.VISIBLE
            microphoneBackground.visibility = View.VISIBLE
            // The flag was just set to true, so the microphone always gets its up-then-bounce
            // motion here.
            animator.startAnimation(containerLayout, microphoneBackground, microphoneVisible)
        }
    }

    /**
     * Plays the listening composition once from the start, then loops only its tail.
     */
    fun animateToLogo() {
        listeningComposition?.let { composition ->
            microphoneButton.setComposition(composition)
            microphoneButton.progress = 0F

            microphoneBackground.startAnimate()
            // The listener is added before playback starts, so the first pass's end switches the
            // view into the loop.
            microphoneButton.addAnimatorListener(object : VoidAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Removing the listener first stops it from firing again and from piling up
                    // across repeated calls.
                    microphoneButton.removeAnimatorListener(this)
                    microphoneBackground.startAnimate()
                    microphoneButton.repeatCount = LottieDrawable.INFINITE
                    // Loop only the listening part of the animation
                    microphoneButton.setMinAndMaxProgress(0.53F, 1.0F)
                    microphoneButton.playAnimation()
                }
            })
            // Zero repeats lets the first pass end, which triggers the listener above;
            // resumeAnimation then plays from progress 0.
            microphoneButton.repeatCount = 0
            microphoneButton.resumeAnimation()
        }
    }

    fun animateAsThinking() {
        // Loops the thinking animation from the start and forces both microphone views visible,
        // whatever microphoneVisible says.
        thinkingComposition?.let { composition ->
            microphoneBackground.stopAnimate()
            microphoneButton.setComposition(composition)
            microphoneButton.progress = 0F
            microphoneButton.repeatCount = LottieDrawable.INFINITE
            microphoneButton.resumeAnimation()
            microphoneButton.visibility = View.VISIBLE
            microphoneBackground.visibility = View.VISIBLE
        }
    }

    fun animateToMicrophone() {
        // The composition below still changes while hidden, so the view is already in the right
        // state when shown again.
        if (!microphoneVisible) {
            hideMicrophoneViews()
        }
        auraToMicComposition?.let { composition ->
            microphoneButton.setComposition(composition)
            microphoneButton.progress = 0F
            microphoneButton.repeatCount = 0
            microphoneButton.playAnimation()
            // When the one-shot transition finishes, the listener removes itself and falls back to
            // the idle composition through resetMicrophone.
            microphoneButton.addAnimatorListener(object : VoidAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    microphoneButton.removeAnimatorListener(this)
                    resetMicrophone()
                }
            })
        }
    }

    fun resetMicrophone() {
        if (!microphoneVisible) {
            hideMicrophoneViews()
        }
        idleComposition?.let { composition ->
            microphoneButton.setComposition(composition)
            microphoneButton.progress = 0F
            // Puts the background back to full opacity and unit scale, whatever an earlier
            // animation left.
            microphoneBackground.apply {
                alpha = 1F
                scaleX = 1F
                scaleY = 1F
            }
        }
    }

    fun hideMicrophone() {
        microphoneVisible = false
        hideMicrophoneViews()
        // Only the question icon is hidden, after a post; the keyboard icon stays as it was.
        questionIcon.post { questionIcon.visibility = View.INVISIBLE }
    }

    fun hideMicrophoneViews() {
        microphoneButton.visibility = View.INVISIBLE
        microphoneBackground.visibility = View.INVISIBLE
    }

    companion object {
        const val defaultValue = 0
    }
}
