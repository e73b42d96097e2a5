/*
 * Shows a modal privacy-consent dialog whose message turns each 《…》 title into a tappable link.
 * The caller passes the text to setMsg and registers an OnLinkClickListener. Link taps go through
 * MyClickSpan to onLinkClick. The two buttons report 0 or 1 through onClick, save the choice under
 * the "privacy" preference key and close the dialog.
 */
package com.nortatia.educationlive.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrivacyDialog extends Dialog implements View.OnClickListener {


    private static final String TAG = "PrivacyDialog";

    /**
     * Shared by the button handler and every MyClickSpan, and read only at tap time, so it can be
     * set before or after setMsg.
     */
    private OnLinkClickListener clickListener;

    /**
     * Set in initDialog, which both constructors reach, so setMsg can be called any time after
     * construction.
     */
    private TextView contentTv;

    public PrivacyDialog(@NonNull Context context) {
        this(context, R.style.Dialog_All);
    }


    public PrivacyDialog(@NonNull Context context, int themeResId) {
        super(context, R.style.Dialog_All);
        initDialog(context);
    }

    private void initDialog(Context context) {

        // With a null parent the layout root's own layout parameters are not applied;
        // setContentView then attaches the view to the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_privacy, null);

        TextView okTv = view.findViewById(R.id.dialog_ok_tv);
        TextView cancelTv = view.findViewById(R.id.dialog_cancel_tv);
        contentTv = view.findViewById(R.id.dialog_content_tv);

        okTv.setOnClickListener(this);
        cancelTv.setOnClickListener(this);

        // Both are off so back presses and outside taps cannot close it; only a button can, and
        // that records a choice when a listener is set.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        setContentView(view);
    }

    //设置内容
    public void setMsg(String msg) {
        // Matches a 《…》 title with at least two characters inside, and the brackets are part of
        // the match, so "《a》" stays plain text. Example: for "阅读《用户协议》" the single match runs from
        // index 2 to 8.
        String regex = "《(.[^》]+)》";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(msg);
        SpannableString sps = new SpannableString(msg);

        // End of the previous match; the plain stretch before each match runs from here to
        // m.start().
        int lastIndex = 0;
        int linkColor = getContext().getResources().getColor(R.color.colorAccent);
        int normalColor = getContext().getResources().getColor(R.color.text_black);
        //遍历出所有符合条件的文本，并单独为其设置点击事件
        while (m.find()) {
            // Plain text gets an explicit normal colour; in the example this covers indices 0 to
            // 2.
            sps.setSpan(new ForegroundColorSpan(normalColor), lastIndex, m.start(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // The span keeps the whole matched text, brackets included, which MyClickSpan compares
            // against.
            MyClickSpan clickSpan = new MyClickSpan(m.group());
            sps.setSpan(clickSpan, m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            sps.setSpan(new ForegroundColorSpan(linkColor), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            lastIndex = m.end();
        }

        // Colours the text after the last title. It is skipped when the message ends with a title,
        // as in the example where lastIndex and the length are both 8. With no match at all it
        // colours the whole message.
        if (lastIndex < msg.length()) {
            sps.setSpan(new ForegroundColorSpan(normalColor), lastIndex, msg.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // Without a link movement method the TextView would not pass taps to the ClickableSpans.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setText(sps);
    }

    /**
     * 设置有链接部分点击事件
     */
    public void setLinkListener(OnLinkClickListener linkListener) {
        // Without a listener, link taps do nothing and the buttons only dismiss without saving.
        clickListener = linkListener;
    }

    @Override
    public void onClick(View v) {
        // Cancel reports 0 and stores false; OK reports 1 and stores true. Each preference write
        // happens only when a listener is set.
        switch (v.getId()) {
            case R.id.dialog_cancel_tv:
                if (clickListener != null) {
                    clickListener.onClick(0);
                    SharepreferencesUtils.getInstance().putBoolean("privacy", false);
                    SharepreferencesUtils.getInstance().apply();
                }
                break;
            case R.id.dialog_ok_tv:
                if (clickListener != null) {
                    clickListener.onClick(1);
                    SharepreferencesUtils.getInstance().putBoolean("privacy", true);
                    SharepreferencesUtils.getInstance().apply();
                }
                break;
        }
        // Runs for either button, after the listener call and the preference write.
        dismiss();
    }

    public interface OnLinkClickListener {
        /**
         * Receives 0 from the cancel button and 1 from the OK button.
         */
        void onClick(int status);

        void onLinkClick(int status);//1用户协议、2隐私政策
    }


    /**
     * Each instance is tied to one matched title and reads the outer listener when tapped.
     */
    private class MyClickSpan extends ClickableSpan {

        private String text;

        public MyClickSpan(String text) {
            this.text = text;
        }

        @Override
        public void onClick(@NonNull View widget) {
            if (clickListener == null)
                return;

            // Only these two exact titles trigger onLinkClick; any other bracketed title is
            // coloured like a link, but tapping it does nothing.
            if (text.equals("《用户协议》")) {
                clickListener.onLinkClick(1);
            } else if (text.equals("《隐私政策》")) {
                clickListener.onLinkClick(2);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //去掉下划线
            ds.setUnderlineText(false);
        }
    }
}
