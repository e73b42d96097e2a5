/*
 * Shows a question list with one footer row after the last question. getItemCount adds one row,
 * getItemViewType marks the position equal to the list size as the footer, and onCreateViewHolder
 * builds a question or footer holder to match. Question rows get an avatar, the question text and
 * a name; a tap on the footer goes through the adapter's onClick to the load-more callback.
 * addQuestion puts a new question at the top and rebinds every row.
 */
package com.nortatia.educationlive.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.CourseLive;
import com.nortatia.educationlive.bean.QuestionBean;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

public class Adapter_Course_Wait_Question extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private List<CourseLive.DataBean.QuestionListBean> listQuestion;

    /**
     * The two type values only need to differ, so RecyclerView keeps question and footer holders
     * in separate pools.
     */
    private static final int FOOT_ITEM = 0X0001;
    private static final int NORM_ITEM = 0X0002;

    public Adapter_Course_Wait_Question(Context context, List<CourseLive.DataBean.QuestionListBean> listQuestion) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listQuestion = listQuestion;
    }

    @Override
    public int getItemViewType(int position) {
        // With three questions, positions 0 to 2 are questions and 3 is the footer; with none,
        // position 0 is the footer.
        if (position == listQuestion.size()) {
            return FOOT_ITEM;
        } else {
            return NORM_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_ITEM) {
            // Inflated with no parent, so RecyclerView gives the view default layout params
            // instead of the root size set in the layout file.
            View view = inflater.inflate(R.layout.item_foot, null);
            QuestionFootHolder holder = new QuestionFootHolder(view);
            holder.loadMoreLayout.setOnClickListener(this);
            return holder;
        } else if (viewType == NORM_ITEM) {
            View view = inflater.inflate(R.layout.item_question, parent, false);
            QuestionHolder holder = new QuestionHolder(view);
            return holder;
        }
        // Reached only for a view type other than the two above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder) {
            QuestionHolder questionHolder = (QuestionHolder) holder;
            // The avatar address is Url.ip followed by the entry's head image path; the
            // placeholder shows until the image loads.
            Glide.with(context).load(Url.ip + listQuestion.get(position).getHeadImg()).placeholder(R.mipmap.test_default_pic).into(questionHolder.circleImage);
            questionHolder.contentsTv.setText(listQuestion.get(position).getQuestion());
            questionHolder.nameTv.setText(listQuestion.get(position).getName());
        } else if (holder instanceof QuestionFootHolder) {
            QuestionFootHolder footHolder = (QuestionFootHolder) holder;
            footHolder.loadMoreLayout.setTag(R.string.item_tag1, position);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so the count is at least 1 even with no questions.
        return listQuestion.size() + 1;
    }

    /**
     * Builds a new list with the new entry first and the old entries after it, so [A, B] plus C
     * becomes [C, A, B].
     */
    public void addQuestion(QuestionBean.DataBean dataBean) {
        List<CourseLive.DataBean.QuestionListBean> listTemp = new ArrayList<>();
        CourseLive.DataBean.QuestionListBean bean = new CourseLive.DataBean.QuestionListBean();
        bean.setName(dataBean.getName());
        bean.setHeadImg(dataBean.getHeadImg());
        bean.setQuestion(dataBean.getQuestion());
        listTemp.add(bean);
        for (int i = 0; i < listQuestion.size(); i++) {
            listTemp.add(listQuestion.get(i));
        }
        // The list object held until now, the one given to the constructor, is emptied, and the
        // adapter then uses the new list instead.
        listQuestion.clear();
        listQuestion = listTemp;
        // A full refresh rebinds every row, including the footer at its new position.
        notifyDataSetChanged();
    }

    /**
     * 尾部item
     */
    class QuestionFootHolder extends RecyclerView.ViewHolder {
        private RelativeLayout loadMoreLayout;
        private TextView loadMoreTv;
        private ProgressBar loadMorePb;

        public QuestionFootHolder(View itemView) {
            super(itemView);
            loadMoreLayout = (RelativeLayout) itemView.findViewById(R.id.item_foot_layout);
            loadMoreTv = (TextView) itemView.findViewById(R.id.foot_tv);
            loadMorePb = (ProgressBar) itemView.findViewById(R.id.foot_pb);
        }
    }
    /**
     * 问答item
     */
    class QuestionHolder extends RecyclerView.ViewHolder {
        private CircleImage circleImage;
        private TextView nameTv;
        private TextView contentsTv;

        public QuestionHolder(View itemView) {
            super(itemView);
            circleImage = (CircleImage) itemView.findViewById(R.id.item_question_head);
            nameTv = (TextView) itemView.findViewById(R.id.item_question_name_tv);
            contentsTv = (TextView) itemView.findViewById(R.id.item_question_content_tv);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the footer layout was given this listener.
            case R.id.item_foot_layout:
                if (loadListener != null) {
                    loadListener.onLoadMore(view);
                }
                break;
        }
    }

    /**
     * Null until setOnLoadMoreClickListener is called, and footer taps do nothing before then.
     */
    private OnLoadMoreClickListener loadListener;

    public interface OnLoadMoreClickListener {
        void onLoadMore(View view);
    }

    public void setOnLoadMoreClickListener(OnLoadMoreClickListener loadListener) {
        this.loadListener = loadListener;
    }
}
