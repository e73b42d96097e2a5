/*
 * Shows live questions in a RecyclerView as rows with an avatar, a name and the question text,
 * followed by one footer row whose tap is passed on to a load-more listener. The question list
 * comes from the constructor and is held by reference, not copied. getItemCount adds one slot for
 * the footer, and getItemViewType marks the slot just past the last question as that footer.
 * addQuestion builds a new list with the new question first and then refreshes every row.
 */
package com.nortatia.educationlive.teacherUI.adapter;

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
import com.nortatia.educationlive.bean.QuestionBean;
import com.nortatia.educationlive.bean.TeacherOnliveBean;
import com.nortatia.educationlive.ui.adapter.Adapter_Course_Wait_Question;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;

import java.util.ArrayList;
import java.util.List;

public class AdapterOnliveQuestion extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context context;
    /**
     * These two view-type codes are returned by getItemViewType and checked in onCreateViewHolder
     * to pick the layout.
     */
    private static final int FOOT_ITEM = 1;//表脚布局
    private static final int NORM_ITEM = 2;//常规布局
    private List<TeacherOnliveBean.DataBean.QuestionListBean> listQuestion;
    /**
     * The field uses the listener type from Adapter_Course_Wait_Question rather than the
     * OnLoadMoreClickListener nested below. It stays null until setOnLoadMoreClickListener is
     * called, and onClick skips the callback while it is null.
     */
    private Adapter_Course_Wait_Question.OnLoadMoreClickListener loadListener;//上拉加载监听器

    public AdapterOnliveQuestion(Context context, List<TeacherOnliveBean.DataBean.QuestionListBean> listQuestion) {
        this.context = context;
        this.listQuestion = listQuestion;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_ITEM) {
            // The footer is inflated with a null parent, so the layout_ attributes on its XML root
            // are not applied against the RecyclerView.
            View view = LayoutInflater.from(context).inflate(R.layout.item_foot, null);
            QuestionFootHolder holder = new QuestionFootHolder(view);
            // The adapter itself listens for footer taps; onClick tells the footer apart by its
            // view id.
            holder.loadMoreLayout.setOnClickListener(this);
            return holder;
        }
        if (viewType == NORM_ITEM) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_question, parent, false);
            QuestionHolder holder = new QuestionHolder(view);
            return holder;
        }
        // getItemViewType only returns the two constants, so this null is reached only for some
        // other type code.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 3 questions, positions 0 to 2 are questions and position 3 is the
        // footer.
        if (position == listQuestion.size()) {
            return FOOT_ITEM;
        }
        return NORM_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionHolder){
            QuestionHolder viewHolder = (QuestionHolder) holder;
            // The avatar URL is Url.ip followed by the stored head-image path. The placeholder is
            // shown until the image loads.
            Glide.with(context).load(Url.ip + listQuestion.get(position).getHeadImg()).placeholder(R.mipmap.test_default_pic)
                    .into(viewHolder.circleImage);
            viewHolder.contentsTv.setText(listQuestion.get(position).getQuestion());
            viewHolder.nameTv.setText(listQuestion.get(position).getName());
        }else if (holder instanceof QuestionFootHolder) {
            QuestionFootHolder viewHolder = (QuestionFootHolder) holder;
            // The footer's position is stored under item_tag1, but onClick here only checks the
            // view id and does not read the tag.
            viewHolder.loadMoreLayout.setTag(R.string.item_tag1, position);
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer, so an empty list still shows one footer row.
        return listQuestion.size() + 1;
    }
    public void addQuestion(QuestionBean.DataBean data) {
        // For example, if the list is [A, B], calling addQuestion(C) produces [C, A, B].
        List<TeacherOnliveBean.DataBean.QuestionListBean> newList = new ArrayList<>();//新的list集合，新问题放在首位
        TeacherOnliveBean.DataBean.QuestionListBean bean = new TeacherOnliveBean.DataBean.QuestionListBean();
        bean.setName(data.getName());
        bean.setHeadImg(data.getHeadImg());
        bean.setQuestion(data.getQuestion());
        newList.add(bean);
        for (int i = 0; i < listQuestion.size(); i++) {
            newList.add(listQuestion.get(i));
        }
        // clear() empties the list object the adapter was holding, which on the first call is the
        // caller's list, and then the field switches to newList. Any outside reference to the old
        // list sees it empty.
        listQuestion.clear();
        listQuestion = newList;
        // The whole list is refreshed because every existing row moves down by one position.
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Only the footer layout registers this adapter as its click listener.
        if (view.getId() == R.id.item_foot_layout) {
            if (loadListener != null) {
                loadListener.onLoadMore(view);
            }
        }
    }

    public void setOnLoadMoreClickListener(Adapter_Course_Wait_Question.OnLoadMoreClickListener loadListener) {
        this.loadListener = loadListener;
    }
    /**
     * 表脚ViewHolder
     */
    class QuestionFootHolder extends RecyclerView.ViewHolder {
        private RelativeLayout loadMoreLayout;//加载更多布局
        private TextView loadMoreTv;//加载更多文本
        private ProgressBar loadMorePb;//加载更多进度条

        public QuestionFootHolder(View itemView) {
            super(itemView);
            loadMoreLayout = (RelativeLayout) itemView.findViewById(R.id.item_foot_layout);
            loadMoreTv = (TextView) itemView.findViewById(R.id.foot_tv);
            loadMorePb = (ProgressBar) itemView.findViewById(R.id.foot_pb);
        }
    }

    /**
     * 问题条目ViewHolder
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

    public interface OnLoadMoreClickListener {
        void onLoadMore(View view);
    }

}
