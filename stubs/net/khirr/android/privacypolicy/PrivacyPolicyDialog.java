// Stand-in for the privacy-policy dialog library (not served): a title, paragraphs and a line with
// links to the terms and the privacy policy, with Accept and Cancel buttons.
package net.khirr.android.privacypolicy;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PrivacyPolicyDialog {

    private static final String ACCEPT = "Accept";
    private static final String CANCEL = "Cancel";

    /** Told of the user's answer. */
    public interface OnClickListener {
        /** The policies were not accepted. */
        void onCancel();

        void onAccept(boolean isFirstTime);
    }

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> paragraphs = new ArrayList<>();
    private String title = "";
    private String line = "";
    private int titleColor = Color.BLACK;
    private int accentColor = Color.BLUE;
    private OnClickListener listener;

    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    /** Adds a paragraph. */
    public void addPoliceLine(String paragraph) {
        paragraphs.add(paragraph);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** Sets the line under the paragraphs: {accept}, {terms}...{/terms}, {privacy}...{privacy}. */
    public void setTermsOfServiceSubtitle(String line) {
        this.line = line;
    }

    public void setTitleTextColor(int color) {
        titleColor = color;
    }

    /** Sets the buttons' colour. */
    public void setAcceptButtonColor(int color) {
        accentColor = color;
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 32, 48, 0);
        TextView titleView = addText(layout, title);
        titleView.setTextColor(titleColor);
        titleView.setTextSize(20);
        for (String paragraph : paragraphs) {
            addText(layout, paragraph);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(line.replace("{accept}", ACCEPT));
        link(text, "{terms}", "{/terms}", termsUrl);
        link(text, "{privacy}", "{privacy}", privacyUrl);
        addText(layout, text).setMovementMethod(LinkMovementMethod.getInstance());
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);

        DialogInterface.OnClickListener buttons = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    listener.onAccept(true);
                } else {
                    listener.onCancel();
                }
            }
        };
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(scrollView)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, buttons)
                .setNegativeButton(CANCEL, buttons)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor);
    }

    private TextView addText(LinearLayout layout, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(0, 0, 0, 16);
        layout.addView(view);
        return view;
    }

    /** Drops the marks around the first marked text and makes that text a link to url. */
    private static void link(SpannableStringBuilder text, String open, String close, String url) {
        int start = text.toString().indexOf(open);
        int end = start < 0 ? -1 : text.toString().indexOf(close, start + open.length());
        if (end < 0) {
            return;
        }
        text.delete(end, end + close.length());
        text.delete(start, start + open.length());
        text.setSpan(new URLSpan(url), start, end - open.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
