/*
 * Runs a live class screen: it plays the class stream in a texture video view, shows the teacher,
 * classmates and a question list, offers downloads for a course file and a slide deck, and lets a
 * logged-in user post questions over a long-polling hub connection. Intent extras fill the titles,
 * teacher name and countdown. The presenter's detail response, handled in CourseLiveCallBack, sets
 * the play URL, fills the student and question lists and sets up the download rows. The hub
 * connection is built in init only when a user id is stored; once connected it joins the class
 * room, and pushed messages are inserted at the top of the same question list. A media controller
 * switches between a portrait window and landscape full screen, and the back key leaves full
 * screen.
 */
package com.nortatia.educationlive.ui;

import android.content.Context;
import android.content.OperationApplicationException;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.nortatia.educationlive.R;
import com.nortatia.educationlive.bean.CourseLive;
import com.nortatia.educationlive.mvp.presenter.CourseLivePresenter;
import com.nortatia.educationlive.mvp.view.ImpCourseLiveView;
import com.nortatia.educationlive.qiniu.MediaController;
import com.nortatia.educationlive.ui.adapter.Adapter_Course_Wait_Question;
import com.nortatia.educationlive.ui.adapter.Adapter_Course_Wait_Student;
import com.nortatia.educationlive.utils.CircleImage;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.Tools;
import com.nortatia.educationlive.utils.Utils;
import com.nortatia.educationlive.utils.base.BaseActivity;
import com.nortatia.educationlive.utils.systemUtils.L;
import com.nortatia.educationlive.utils.systemUtils.OpenFile;
import com.nortatia.educationlive.utils.systemUtils.retrofit.OnDownloadListener;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Retrofit2Utils;
import com.nortatia.educationlive.utils.systemUtils.retrofit.Url;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.HubOnDataCallback;
import com.zsoft.signala.hubs.IHubProxy;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_Course_Live extends BaseActivity implements ImpCourseLiveView {

    private static final String TAG = "Activity_Course_Live";

    @BindView(R.id.courses_class)
    TextView coursesClass;
    @BindView(R.id.wait_teacher_iv)
    CircleImage waitTeacherIv;
    @BindView(R.id.wait_teacher_tv)
    TextView waitTeacherTv;
    @BindView(R.id.wait_title)
    TextView waitTitle;
    @BindView(R.id.wait_countdown_tv)
    TextView waitCountdownTv;
    @BindView(R.id.wait_countdown_layout)
    LinearLayout waitCountdownLayout;
    @BindView(R.id.wait_recylerview1)
    RecyclerView recyclerView1;
    @BindView(R.id.wait_recylerview2)
    RecyclerView recyclerView2;
    @BindView(R.id.wait_contents_tv)
    TextView waitContentsTv;
    @BindView(R.id.wait_question_et)
    EditText waitQuestionEt;
    @BindView(R.id.wait_submit_tv)
    TextView waitSubmitTv;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.linearStudent)
    LinearLayout linearStudent;
    @BindView(R.id.orderLinear)
    LinearLayout orderLinear;
    @BindView(R.id.wait_question_layout)
    LinearLayout questionLayout;
    @BindView(R.id.wait_plVideoTextureView)
    PLVideoTextureView plVideoTextureView;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.wait_download_tv)
    TextView waitDownloadTv;
    @BindView(R.id.downLinearLayout)
    LinearLayout downLinearLayout;
    @BindView(R.id.downLinearLayout1)
    LinearLayout downLinearLayout1;
    @BindView(R.id.wait_contents_tv2)
    TextView waitContentsTv2;
    @BindView(R.id.wait_download_tv2)
    TextView waitDownloadTv2;
    @BindView(R.id.downLinearLayout2)
    LinearLayout downLinearLayout2;

    private static final String DEFAULT_TEST_URL = "rtmp://live.hkstv.hk.lxdns.com/live/hks";
    /**
     * The same list object is handed to the question adapter in initRecycler2; CourseLiveCallBack
     * appends to it, the hub handlers insert at index 0, and every change is followed by
     * notifyDataSetChanged.
     */
    private List<CourseLive.DataBean.QuestionListBean> listQuestion;
    private List<CourseLive.DataBean.StudentListBean> listStudent;
    private Adapter_Course_Wait_Question adapter_course_wait_question;
    private Adapter_Course_Wait_Student adapter_student;
    private CourseLivePresenter presenter;
    private String classId;
    private String type;
    /**
     * Last trimmed question text submitted; the SendCallBack handler reads it to build the local
     * list entry, so it must still hold the text of the message being confirmed.
     */
    private String question;
    private DisplayMetrics displayMetrics;

    /**
     * True only between onClickFullScreenTrue and onClickFullScreenFalse; onKeyUp reads it to
     * decide whether back should leave full screen.
     */
    private boolean isFull = false;
    /**
     * Kept so onKeyUp can call onClickFullScreenFalse directly, the same path the controller's
     * button uses.
     */
    private MediaController.OnClickFullScreenListener onClickFullScreenListener;

    /**
     * Both stay null unless init found a stored user id; onDestroy checks con before stopping it.
     */
    protected HubConnection con = null;
    protected IHubProxy hub = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity__course__live;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Measured once here; doWork reads density and the full-screen listener reads the portrait
        // widthPixels, so doWork needs init to have run first.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // A type of "0" hides the linear section; any other value, or a missing extra, leaves it
        // as laid out.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    linear.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        classId = getIntent().getStringExtra("classId");
        String titleName = getIntent().getStringExtra("titleName");
        try {
            // titleName is split on "-->": the part after it goes to coursesClass and the part
            // before it to waitTitle, e.g. "Math-->Class 3" gives "Class 3" and "Math". With no
            // separator the [1] index throws, so neither view is set. A null titleName throws too,
            // and both cases end in the catch.
            coursesClass.setText(titleName.split("-->")[1] == null ? "" : titleName.split("-->")[1]);
            waitTitle.setText(titleName.split("-->")[0] == null ? "" : titleName.split("-->")[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The unsplit title is passed to the base title bar whether or not the split above worked.
        setBaseTitle(titleName, true);
        presenter = new CourseLivePresenter(this);
        // The response is handled in CourseLiveCallBack, which expects the lists and adapters
        // created in doWork to exist by then.
        presenter.getLiveDetails(MapUtils.getLiveDetailsMap(classId));
        // signalAConnect and signalAsend check the same id again before they use hub.
        if (!TextUtils.isEmpty(Utils.getUid())) {
            initSignalA();
        }
    }

    @Override
    public void doWork(Context context) {
        // timeLeft is also captured by the full-screen listener below. When it equals the literal
        // "已开始" the countdown row is hidden; otherwise its text is shown, or an empty string when
        // the extra is missing.
        String timeLeft = getIntent().getStringExtra("timeLeft");
        String teacher = getIntent().getStringExtra("teacher");
        if (!TextUtils.isEmpty(timeLeft) && timeLeft.equals("已开始"))
            waitCountdownLayout.setVisibility(View.GONE);
        else
            waitCountdownTv.setText(timeLeft == null ? "" : timeLeft);
        waitTeacherTv.setText(teacher == null ? "" : teacher);
        initRecycler1();
        initRecycler2();
        // Keeps the display awake for as long as this window is shown, so the screen does not dim
        // during the stream.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        MediaController mediaController = new MediaController(this, false, plVideoTextureView, displayMetrics.density);
        mediaController.setOnFullScreenClickListener(onClickFullScreenListener = new MediaController.OnClickFullScreenListener() {
            @Override
            public void onClickFullScreenTrue() {
                // The container height is set to the portrait widthPixels because that width
                // becomes the screen height after rotating to landscape; on a 1080x1920 portrait
                // screen the player becomes 1080 px tall. The cast needs relativeLayout's parent
                // to be a LinearLayout. The surrounding rows and the countdown are hidden so only
                // the player stays visible.
                isFull = true;
                //当前为竖屏视频，在小窗口模式下，设置为横屏并且全屏
                //设置当前Activity的模式为横屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                //设置全屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //隐藏titlebar
                titleBarLayout.setVisibility(View.GONE);
                orderLinear.setVisibility(View.GONE);
                questionLayout.setVisibility(View.GONE);
                waitCountdownLayout.setVisibility(View.GONE);
                //把播放器容器的宽高设置为全屏
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
                //高度等于竖屏时的屏幕宽度
                params.height = displayMetrics.widthPixels;
                //设置视频窗口的大小
                relativeLayout.setLayoutParams(params);
                //把surfaceView横向填充
                plVideoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_PAVED_PARENT);
                plVideoTextureView.start();
            }

            @Override
            public void onClickFullScreenFalse() {
                // The countdown is touched only when timeLeft exists. With no timeLeft extra it
                // stays hidden after leaving full screen, and with the started marker it stays
                // hidden too.
                isFull = false;
                //设置当前Activity的模式为竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                //取消全屏的设置
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                //显示titlebar
                titleBarLayout.setVisibility(View.VISIBLE);
                orderLinear.setVisibility(View.VISIBLE);
                questionLayout.setVisibility(View.VISIBLE);
                if (timeLeft != null) {
                    if (timeLeft.equals("已开始"))
                        waitCountdownLayout.setVisibility(View.GONE);
                    else waitCountdownLayout.setVisibility(View.VISIBLE);
                }
                // A fresh params object sets the portrait height to 230 dp in pixels; at density
                // 3.0 that is 690 px. Any other layout params set earlier on relativeLayout are
                // replaced.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (230 * displayMetrics.density));
                //设置视频窗口的大小
                relativeLayout.setLayoutParams(params);
                //把surfaceView恢复成原比例
                plVideoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_ORIGIN);
                plVideoTextureView.start();
            }
        });
        // No video path is set here; CourseLiveCallBack supplies it through setVideoPath once the
        // details arrive.
        plVideoTextureView.setMediaController(mediaController);
        plVideoTextureView.setDisplayAspectRatio(PLVideoTextureView.ASPECT_RATIO_ORIGIN);
        plVideoTextureView.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback follows the lifecycle: start on resume, pause on pause, and stopPlayback on
        // destroy.
        if (plVideoTextureView != null)
            plVideoTextureView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (plVideoTextureView != null) {
            L.out("----------onPause-------------");
            plVideoTextureView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (plVideoTextureView != null) {
            L.out("----------onDestroy-------------");
            plVideoTextureView.stopPlayback();
        }
        // con is non-null only when initSignalA ran, so the hub connection is stopped only in that
        // case.
        if (con != null)
            con.Stop();
    }

    private void initRecycler2() {
        listQuestion = new ArrayList<>();
        // The questions use a vertical list. Nested scrolling is off so the surrounding scrolling
        // container moves the list.
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        adapter_course_wait_question = new Adapter_Course_Wait_Question(this, listQuestion);
        recyclerView2.setAdapter(adapter_course_wait_question);
        recyclerView2.setNestedScrollingEnabled(false);
        recyclerView2.setHasFixedSize(true);

        adapter_course_wait_question.setOnLoadMoreClickListener(new Adapter_Course_Wait_Question.OnLoadMoreClickListener() {
            @Override
            public void onLoadMore(View view) {
                // On a load-more click, the footer text is swapped for its progress bar; 3000 ms
                // later the text comes back and the adapter is refreshed. No items are added here,
                // so the list only changes through CourseLiveCallBack and the hub handlers.
                final ProgressBar pb = view.findViewById(R.id.foot_pb);
                final TextView tv = view.findViewById(R.id.foot_tv);
                tv.setVisibility(View.GONE);
                pb.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 告诉Adapter数据已经加载完成
                        tv.setVisibility(View.VISIBLE);
                        pb.setVisibility(View.GONE);
                        adapter_course_wait_question.notifyDataSetChanged();
                    }
                }, 3000);
            }
        });
    }

    private void initRecycler1() {
        // Classmates are shown in a horizontal row. linearStudent is made visible only when the
        // detail response has students.
        listStudent = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView1.setLayoutManager(linearLayoutManager);
        adapter_student = new Adapter_Course_Wait_Student(this, listStudent);
        recyclerView1.setAdapter(adapter_student);
    }

    @OnClick({R.id.wait_submit_tv, R.id.wait_download_tv, R.id.wait_download_tv2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wait_submit_tv:
                // A question needs both Tools.isLogin() returning "1" and non-empty trimmed text.
                // It is not added to the list here; the SendCallBack push adds it once the server
                // reports success.
                if (Tools.isLogin().equals("1")) {
                    question = waitQuestionEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(question)) {
                        signalAsend(question);//消息发送到signal
                    } else toast("请输入您的问题");
                } else toast("请先登录");
                break;
            case R.id.wait_download_tv:
                // The content views' tags hold the file or deck name and the download views' tags
                // hold its path; both are set in CourseLiveCallBack.
                String name1 = (String) waitContentsTv.getTag();
                downUrl(name1, waitDownloadTv);
                break;
            case R.id.wait_download_tv2:
                String name2 = (String) waitContentsTv2.getTag();
                downUrl(name2, waitDownloadTv2);
                break;
            default:
                break;
        }
    }

    private void initSignalA() {
        // Connects to Url.ip with long polling. Every change into the Connected state calls
        // signalAConnect, so a reconnect sends Connect and AnswerForTalk again. The other states
        // are only logged.
        con = new HubConnection(Url.ip, this, new LongPollingTransport()) {
            @Override
            public void OnStateChanged(StateBase oldState, StateBase newState) {
                switch (newState.getState()) {
                    case Connected:
                        signalAConnect();
                        L.i(TAG, "连接成功");
                        break;
                    case Disconnected:
                        L.i(TAG, "连接失败");
                        break;
                    default:
                        L.i(TAG, "连接提示：" + newState.getState());
                }
            }

            @Override
            public void OnError(Exception exception) {
                L.e(TAG, "连接错误：" + exception.getMessage());
            }
        };
        try {
            hub = con.CreateHubProxy("answerhub");
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        // Handlers are registered before con.Start() so they are already in place when the
        // connection comes up and the server starts pushing.
        hubOn();
        con.Start();
    }

    private void hubOn() {
        // ConnectCallBack arguments are only logged.
        hub.On("ConnectCallBack", new HubOnDataCallback() {
            @Override
            public void OnReceived(JSONArray args) {
                for (int i = 0; i < args.length(); i++) {
                    L.i(TAG, "ConnectCallBack---OnReceived->" + args.opt(i).toString());
                }
            }
        });
        hub.On("SendCallBack", new HubOnDataCallback() {
            @Override
            public void OnReceived(JSONArray args) {
                try {
                    // Boolean.valueOf yields true only for the text "true", ignoring case, and
                    // false for anything else. A missing first argument makes opt return null and
                    // toString throw, which the catch absorbs.
                    boolean succeeded = Boolean.valueOf(args.opt(0).toString());
                    if (succeeded) {
                        // The local entry is built from the question field and the stored user
                        // name and avatar, then put at the top. The input is cleared and the soft
                        // keyboard toggled afterwards.
                        CourseLive.DataBean.QuestionListBean questionListBean = new CourseLive.DataBean.QuestionListBean();
                        questionListBean.setQuestion(question);
                        questionListBean.setName(Utils.getUserName());
                        questionListBean.setHeadImg(Utils.getHeadImg());
                        listQuestion.add(0, questionListBean);
                        adapter_course_wait_question.notifyDataSetChanged();
                        waitQuestionEt.setText("");
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        hub.On("MessageReceived", new HubOnDataCallback() {
            @Override
            public void OnReceived(JSONArray args) {
                try {
                    // Argument 0 is a JSON object string carrying UserName and HeadImg, and
                    // argument 1 is the message text. If either key is missing, getString throws
                    // JSONException and nothing is added.
                    String userJson = args.opt(0).toString();
                    String msg = args.opt(1).toString();
                    JSONObject jsonObject = new JSONObject(userJson);
                    CourseLive.DataBean.QuestionListBean questionListBean = new CourseLive.DataBean.QuestionListBean();
                    questionListBean.setQuestion(msg);
                    questionListBean.setName(jsonObject.getString("UserName"));
                    questionListBean.setHeadImg(jsonObject.getString("HeadImg"));
                    listQuestion.add(0, questionListBean);
                    adapter_course_wait_question.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        hub.On("AnswerCallBack", new HubOnDataCallback() {
            @Override
            public void OnReceived(JSONArray args) {
                for (int i = 0; i < args.length(); i++) {
                    L.i(TAG, "AnswerCallBack---OnReceived->" + args.opt(i).toString());
                }
                try {
                    // Argument 0 decides whether this user may ask. True gives the blue button
                    // with its ask label and enables both the button and the input; anything else
                    // gives the gray button with its no-permission label and disables both.
                    boolean canAsk = Boolean.valueOf(args.opt(0).toString());
                    if (canAsk) {
                        waitSubmitTv.setBackground(ContextCompat.getDrawable(Activity_Course_Live.this, R.drawable.shape_button_blue));
                        waitSubmitTv.setText("提问");
                        waitSubmitTv.setClickable(true);
                        waitQuestionEt.setEnabled(true);
                    } else {
                        waitSubmitTv.setBackground(ContextCompat.getDrawable(Activity_Course_Live.this, R.drawable.shape_button_gray));
                        waitSubmitTv.setText("无权限提问");
                        waitSubmitTv.setClickable(false);
                        waitQuestionEt.setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void signalAConnect() {
        JSONArray jsonArray1 = new JSONArray();
        // Connect sends [classId as int, uid as int, user name, head image], and AnswerForTalk
        // sends [classId]. Both ids must be non-empty, or the user is asked to log in again.
        // Invoke results are only logged; the screen changes come from the handlers registered in
        // hubOn.
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(Utils.getUid())) {
            jsonArray1.put(Integer.valueOf(classId));
            jsonArray1.put(Integer.valueOf(Utils.getUid()));
            jsonArray1.put(Utils.getUserName());
            jsonArray1.put(Utils.getHeadImg());
            L.w(TAG, classId);
            L.w(TAG, Utils.getUid());
            L.w(TAG, Utils.getUserName());
            L.w(TAG, Utils.getHeadImg());
            hub.Invoke("Connect", jsonArray1, new HubInvokeCallback() {
                @Override
                public void OnResult(boolean succeeded, String response) {
                    //在Invoke返回结果后调用。
                    Log.i(TAG, "Connect: " + succeeded + "<--->" +
                            response);
                }

                @Override
                public void OnError(Exception ex) {
                    //在Invoke执行失败后调用。
                    L.e(TAG, "Connect->" + ex.getMessage());
                }
            });
            JSONArray jsonArray2 = new JSONArray();
            jsonArray2.put(Integer.valueOf(classId));
            hub.Invoke("AnswerForTalk", jsonArray2, new HubInvokeCallback() {
                @Override
                public void OnResult(boolean succeeded, String response) {
                    //在Invoke返回结果后调用。
                    Log.i(TAG, "AnswerForTalk: " + succeeded + "<--->" +
                            response);
                }

                @Override
                public void OnError(Exception ex) {
                    //在Invoke执行失败后调用。
                    L.e(TAG, "AnswerForTalk->" + ex.getMessage());
                }
            });
        } else toast("请重新登录");
    }

    private void signalAsend(String msg) {
        JSONArray jsonArray = new JSONArray();
        // Sends [classId as int, uid as int, message] to the room. The result is only logged, and
        // the question reaches the list through the SendCallBack push.
        if (!TextUtils.isEmpty(classId) && !TextUtils.isEmpty(Utils.getUid())) {
            jsonArray.put(Integer.valueOf(classId));
            jsonArray.put(Integer.valueOf(Utils.getUid()));
            jsonArray.put(msg);
            hub.Invoke("SendMsgToRoom", jsonArray, new HubInvokeCallback() {
                @Override
                public void OnResult(boolean succeeded, String response) {
                    //在Invoke返回结果后调用。
                    Log.i(TAG, "SendMsgToRoom: " + succeeded + "<--->" +
                            response);
                }

                @Override
                public void OnError(Exception ex) {
                    //在Invoke执行失败后调用。
                    L.e(TAG, "SendMsgToRoom->" + ex.getMessage());
                }
            });
        } else toast("请重新登录");
    }

    /**
     * 下载文档
     *
     * @param name 文件名称，下载时使用
     * @param tv   点击的控件
     * */
    private void downUrl(String name, final TextView tv) {
        // The download view's tag first holds a server-relative path, so the URL is Url.ip plus
        // that tag. The "打开" text marks a finished download: by then the tag holds the absolute
        // local path, which is opened directly, and a failed open shows the openFile string.
        String downUrl = Url.ip + tv.getTag();
        if (tv.getText().toString().equals("打开")) {
            try {
                OpenFile.openAndroidFile(this, (String) tv.getTag());
            } catch (Exception e) {
                toast(getString(R.string.openFile));
            }
        } else {
            // While downloading, the text is neither the open label nor the initial one. Progress
            // updates are ignored.
            tv.setText("下载中..");
            Retrofit2Utils.getInstance().down(name, downUrl, new Handler(), new OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // The text and tag are swapped together, so the next click takes the open
                    // branch with the local file path.
                    tv.setText("打开");
                    tv.setTag(file.getAbsolutePath());
                }

                @Override
                public void onDownloading(int progress) {

                }

                @Override
                public void onDownloadFailed() {
                    // The tag is left unchanged on failure, so a retry uses the same server URL.
                    tv.setText("文档下载");
                    toast("下载失败，请重试");
                }
            });
        }
    }

    @Override
    public void CourseLiveCallBack(CourseLive courseLive) {
        // The play URL becomes the video path for the view that doWork already started.
        if (courseLive.isResult()) {
            L.out("PlayUrl------------->" + courseLive.getData().getPlayUrl());
            plVideoTextureView.setVideoPath(courseLive.getData().getPlayUrl());
            if (courseLive.getData().getStudentList().size() > 0) {
                linearStudent.setVisibility(View.VISIBLE);
            } else linearStudent.setVisibility(View.GONE);
            // addAll appends to whatever listStudent already holds; it does not clear the list
            // first.
            listStudent.addAll(courseLive.getData().getStudentList());
            adapter_student.notifyDataSetChanged();
            List<CourseLive.DataBean.QuestionListBean> questionList = courseLive.getData().getQuestionList();
            if (questionList != null && questionList.size() != 0) {
                // The server list is appended in reverse after any existing entries, so [A, B, C]
                // adds C, B, A.
                for (int i = questionList.size() - 1; i >= 0; i--) {
                    listQuestion.add(questionList.get(i));
                }
            }
            adapter_course_wait_question.notifyDataSetChanged();
            // The teacher avatar URL is Url.ip plus the relative path, with a placeholder shown
            // while it loads. The teacher name here replaces the intent extra.
            Glide.with(this).load(Url.ip + courseLive.getData().getHeadImg()).placeholder(R.mipmap.test_default_pic).into(waitTeacherIv);
            waitTeacherTv.setText(courseLive.getData().getTeacherName());
            // Each download needs both its URL and its name. That gives four cases: neither hides
            // all three rows, both shows rows 1 and 2, and file only or deck only shows the
            // matching row.
            boolean hasFile = (!TextUtils.isEmpty(courseLive.getData().getFileUrl()) && !TextUtils.isEmpty(courseLive.getData().getFileName()));
            boolean hasPpt = (!TextUtils.isEmpty(courseLive.getData().getPPTName()) && !TextUtils.isEmpty(courseLive.getData().getPPTURL()));
            if (!hasFile && !hasPpt) {
                downLinearLayout.setVisibility(View.GONE);
                downLinearLayout1.setVisibility(View.GONE);
                downLinearLayout2.setVisibility(View.GONE);
            } else {
                downLinearLayout.setVisibility(View.VISIBLE);
                if (hasFile && hasPpt) {
                    downLinearLayout1.setVisibility(View.VISIBLE);
                    waitContentsTv.setText(courseLive.getData().getFileName());
                    waitContentsTv.setTag(courseLive.getData().getFileName());
                    waitDownloadTv.setTag(courseLive.getData().getFileUrl());
                    downLinearLayout2.setVisibility(View.VISIBLE);
                    waitContentsTv2.setText(courseLive.getData().getPPTName());
                    waitContentsTv2.setTag(courseLive.getData().getPPTName());
                    waitDownloadTv2.setTag(courseLive.getData().getPPTURL());
                } else if (hasFile) {
                    downLinearLayout1.setVisibility(View.VISIBLE);
                    waitContentsTv.setText(courseLive.getData().getFileName());
                    waitContentsTv.setTag(courseLive.getData().getFileName());
                    waitDownloadTv.setTag(courseLive.getData().getFileUrl());
                } else if (hasPpt) {
                    downLinearLayout2.setVisibility(View.VISIBLE);
                    waitContentsTv2.setText(courseLive.getData().getPPTName());
                    waitContentsTv2.setTag(courseLive.getData().getPPTName());
                    waitDownloadTv2.setTag(courseLive.getData().getPPTURL());
                }
            }
        } else if (courseLive.getMsg().equals("用户尚未登录")) {
            // Only this exact not-logged-in message opens the token-timeout dialog; any other
            // failure message is shown as a toast.
            Tools.showTokenTimeOut(this, "温馨提示", "登录Token已过时，请重新登录", 2, true);
        } else toast(courseLive.getMsg());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back during full screen returns to the portrait window and returns false, so the key
        // never reaches the default back handling in super.onKeyUp.
        if (KeyEvent.KEYCODE_BACK == keyCode && isFull) {//按下的如果是BACK，同时处于全屏
            onClickFullScreenListener.onClickFullScreenFalse();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }
}
