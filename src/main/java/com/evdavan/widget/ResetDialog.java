/*
 * A two-button confirmation dialog in the dialog_quick_option style. The Builder stores the texts
 * and listeners; create() fills layout_dialog_reset with them and wires each button through
 * bind(). A click only calls the listener with the dialog and BUTTON_POSITIVE or BUTTON_NEGATIVE.
 * The dialog never closes itself, so dismissing it is up to the listener.
 */
package com.evdavan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdavan.Activity.R;

/**
 * Confirmation dialog with a title, a message and two buttons, built by its Builder.
 */
public class ResetDialog extends Dialog {

	public ResetDialog(Context context) {
		super(context, R.style.dialog_quick_option);
	}

	public static class Builder {
		private final Context context;
		private String title, message, positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			positiveText = text;
			positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
			negativeText = text;
			negativeListener = listener;
			return this;
		}

		public ResetDialog create() {
			final ResetDialog dialog = new ResetDialog(context);
			// The layout must be set before the findViewById calls below, which search this
			// content.
			dialog.setContentView(R.layout.layout_dialog_reset);
			((TextView) dialog.findViewById(R.id.reset_title)).setText(title);
			((TextView) dialog.findViewById(R.id.reset_message)).setText(message);
			// The values are copied at create() time, so changing the Builder afterwards leaves an
			// already built dialog as it was.
			bind((Button) dialog.findViewById(R.id.reset_positive), positiveText, positiveListener,
					dialog, DialogInterface.BUTTON_POSITIVE);
			bind((Button) dialog.findViewById(R.id.reset_negative), negativeText, negativeListener,
					dialog, DialogInterface.BUTTON_NEGATIVE);
			return dialog;
		}

		private static void bind(Button button, String text, final DialogInterface.OnClickListener listener,
				final ResetDialog dialog, final int which) {
			button.setText(text);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// which lets one listener tell the buttons apart; the dialog passed is the one
					// this create() built.
					listener.onClick(dialog, which);
				}
			});
		}
	}
}
