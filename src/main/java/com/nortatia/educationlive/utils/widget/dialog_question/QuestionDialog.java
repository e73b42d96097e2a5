/*
 * setItem fills the dialog from one question and wires each check box to write "True" or "False"
 * back into its option, so the option list itself holds the user's answer, which isAnswerRight
 * then reads. setCancelable(false) leaves OK as the way on, and the dialog never dismisses itself,
 * so the listener decides what follows.
 */
package com.nortatia.educationlive.utils.widget.dialog_question;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.GetCourseHourDetailBean;

import java.util.List;

/**
 * The question asked while a video plays: its title and one check box per option. OK tells the listener whether
 * the checked options are exactly those whose IsTrue is "True".
 */
public class QuestionDialog extends Dialog {

    private final TextView titleTv;
    private final LinearLayout optionsLayout;
    private List<GetCourseHourDetailBean.DataBean.QuestionListBean.OptionListBean> options;
    private OnOkClickListener onOkClickListener;

    public QuestionDialog(Context context) {
        super(context, R.style.Dialog_All);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_question, null);
        setContentView(view);
        setCancelable(false);
        titleTv = view.findViewById(R.id.question_title_tv);
        optionsLayout = view.findViewById(R.id.question_options_ll);
        view.findViewById(R.id.question_ok_tv).setOnClickListener(v -> {
            // Without a listener, OK does nothing.
            if (onOkClickListener == null) {
                return;
            }
            if (isAnswerRight()) {
                onOkClickListener.onAnswerRight();
            } else {
                onOkClickListener.onAnswerWrong();
            }
        });
    }

    public void setItem(GetCourseHourDetailBean.DataBean.QuestionListBean item) {
        titleTv.setText(item.getTitle());
        options = item.getOptionList();
        // Views of an earlier question are dropped, so one dialog can be reused for several
        // questions.
        optionsLayout.removeAllViews();
        for (GetCourseHourDetailBean.DataBean.QuestionListBean.OptionListBean option : options) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option.getContents());
            checkBox.setTextColor(ContextCompat.getColor(getContext(), R.color.text_black));
            // Boolean.parseBoolean ignores case, so "True" checks the box, while null or any other
            // text leaves it clear.
            checkBox.setChecked(Boolean.parseBoolean(option.getIsChecked()));
            // The bean is changed in place, so the caller's data keeps the user's choices after
            // the dialog closes.
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> option.setIsChecked(isChecked ? "True" : "False"));
            optionsLayout.addView(checkBox);
        }
    }

    /**
     * Each option must match: with IsTrue values True, False, True, exactly the first and third
     * must be checked. When no option is true, leaving all of them unchecked still counts as wrong
     * because anyChecked stays false, and an empty list is wrong too.
     */
    private boolean isAnswerRight() {
        boolean anyChecked = false;
        for (GetCourseHourDetailBean.DataBean.QuestionListBean.OptionListBean option : options) {
            boolean checked = Boolean.parseBoolean(option.getIsChecked());
            if (checked != Boolean.parseBoolean(option.getIsTrue())) {
                return false;
            }
            anyChecked |= checked;
        }
        return anyChecked;
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }

    public interface OnOkClickListener {
        void onAnswerRight();

        void onAnswerWrong();
    }
}
