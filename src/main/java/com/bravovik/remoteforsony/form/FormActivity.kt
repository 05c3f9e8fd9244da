/*
 * Builds the feedback screen from its binding and wires three buttons: back, clear and submit.
 * Submit checks the input first, so the submit action runs only when the field holds some visible
 * text.
 */
package com.bravovik.remoteforsony.form

import android.os.Bundle
import app.base.BaseActivity
import app.connection.state.ViewActionLambda
import app.popups.PromptDialog
import app.tasks2.ActionRunnable
import com.bravovik.remoteforsony.R
import databinding.ActivityFormBinding

/**
 * The feedback form. Submitting fades the form out and thanks the user; an empty field only
 * prompts for some text.
 */
class FormActivity : BaseActivity() {
    lateinit var binding: ActivityFormBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindBackButton(binding.backBtn)
        binding.clearBtn.setOnClickListener { ActionRunnable(binding, 10).run() }
        // The submit action is built once here, and every click reuses the same instance.
        val submit = ViewActionLambda(this, 18)
        binding.submitBtn.setOnClickListener {
            // isNullOrBlank treats null, empty and whitespace-only text alike, so "   " shows the
            // prompt and nothing is submitted.
            if (binding.inputET.text.isNullOrBlank()) {
                PromptDialog(this, R.string.form_empty).show(binding.root)
            } else {
                submit.invoke(it)
            }
        }
    }
}
