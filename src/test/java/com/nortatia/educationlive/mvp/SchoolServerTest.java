package com.nortatia.educationlive.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nortatia.educationlive.TestSupport;
import com.nortatia.educationlive.bean.Bean;
import com.nortatia.educationlive.bean.CodeBean;
import com.nortatia.educationlive.bean.GetCoursePDFBean;
import com.nortatia.educationlive.bean.GetIndexListBean;
import com.nortatia.educationlive.bean.GetRegisterItemBean;
import com.nortatia.educationlive.bean.GetStudentMsgBean;
import com.nortatia.educationlive.bean.GetUserCenterBean;
import com.nortatia.educationlive.bean.HomeWorkBean;
import com.nortatia.educationlive.bean.LoginBean;
import com.nortatia.educationlive.bean.NormResultBean;
import com.nortatia.educationlive.bean.OnLineRatingListBean;
import com.nortatia.educationlive.bean.RegistBean;
import com.nortatia.educationlive.mvp.presenter.FragmentIndexPresenter;
import com.nortatia.educationlive.mvp.presenter.FragmentMePresenter;
import com.nortatia.educationlive.mvp.presenter.HomeWorkPresenter;
import com.nortatia.educationlive.mvp.presenter.LoginPresenter;
import com.nortatia.educationlive.mvp.presenter.OnLineRatingPrensenter;
import com.nortatia.educationlive.mvp.presenter.PDFPresenter;
import com.nortatia.educationlive.mvp.presenter.RegisterDataPresenter;
import com.nortatia.educationlive.mvp.presenter.RegisterPresenter;
import com.nortatia.educationlive.mvp.presenter.RolePresenter;
import com.nortatia.educationlive.mvp.presenter.SelectFilePresenter;
import com.nortatia.educationlive.mvp.view.ImpFragmentIndexView;
import com.nortatia.educationlive.mvp.view.ImpFragmentMeView;
import com.nortatia.educationlive.mvp.view.ImpHomeWorkView;
import com.nortatia.educationlive.mvp.view.ImpLoginView;
import com.nortatia.educationlive.mvp.view.ImpOnlineRatingView;
import com.nortatia.educationlive.mvp.view.ImpPDFView;
import com.nortatia.educationlive.mvp.view.ImpRegisterDataView;
import com.nortatia.educationlive.mvp.view.ImpRegisterView;
import com.nortatia.educationlive.mvp.view.ImpRoleView;
import com.nortatia.educationlive.mvp.view.ImpSelectFileView;
import com.nortatia.educationlive.utils.MapUtils;
import com.nortatia.educationlive.utils.sql.SharepreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

/** The school server's replacement, driven through the app's own presenters and models. */
@RunWith(RobolectricTestRunner.class)
public class SchoolServerTest {

    private Object reply;

    @Before
    public void resetData() {
        TestSupport.server();
        token("");
    }

    @Test
    public void loginRefusesAWrongPasswordAndOpensASession() throws Exception {
        LoginPresenter presenter = new LoginPresenter(view(ImpLoginView.class));
        presenter.login(MapUtils.getLoginMap("13800000001", "654321"));
        LoginBean refused = await(LoginBean.class);
        assertFalse(refused.isResult());
        assertEquals("账号或密码错误", refused.getMsg());

        presenter.login(MapUtils.getLoginMap("13800000001", "123456"));
        LoginBean bean = await(LoginBean.class);
        assertEquals("True", bean.getData().getIsFull());
        assertEquals("Student", bean.getData().getAccountType());
        assertFalse(bean.getData().getToken().isEmpty());
    }

    @Test
    public void registrationTakesThePhoneCodeThenTheProfile() throws Exception {
        RegisterPresenter register = new RegisterPresenter(view(ImpRegisterView.class));
        register.getCode(MapUtils.getGetPhoneCodeMap("13700000009"));
        assertTrue(await(CodeBean.class).getMsg().matches("\\d{6}"));
        register.register(MapUtils.getAppRegisterMap("13700000009", "secret"));
        token(await(RegistBean.class).getData().getToken());

        new RegisterDataPresenter(view(ImpRegisterDataView.class)).register(MapUtils.getRegisterMap(
                "{\"Name\":\"王五\",\"RolesId\":\"106\",\"MobilePhone\":\"13700000009\",\"Email\":\"w@school.example\"}"));
        assertEquals("True", await(NormResultBean.class).getData().getIsFull());
        new FragmentMePresenter(view(ImpFragmentMeView.class)).getStudentMsg(MapUtils.getGetStudentMsgMap());
        assertEquals("王五", await(GetStudentMsgBean.class).getData().getContact());
    }

    @Test
    public void departmentsAreTheChildrenOfTheirCategory() throws Exception {
        new RolePresenter(view(ImpRoleView.class)).getDepartment(MapUtils.getRegisterCommon("169"));
        GetRegisterItemBean bean = await(GetRegisterItemBean.class);
        assertEquals(4, bean.getData().size());
        assertEquals("内科", bean.getData().get(0).getName());
    }

    @Test
    public void anExpiredTokenAndAnIncompleteProfileAreReported() throws Exception {
        FragmentMePresenter presenter = new FragmentMePresenter(view(ImpFragmentMeView.class));
        token("expired0000token");
        presenter.getStudentMsg(MapUtils.getGetStudentMsgMap());
        assertEquals("用户尚未登录", await(GetStudentMsgBean.class).getMsg());
        presenter.getUserCenter(MapUtils.getGetUserCenterMap());
        GetUserCenterBean center = await(GetUserCenterBean.class);
        assertTrue(center.isResult());
        assertEquals("用户尚未登录", center.getMsg());

        login("13800000002");
        presenter.getStudentMsg(MapUtils.getGetStudentMsgMap());
        assertEquals("用户信息尚未完善", await(GetStudentMsgBean.class).getMsg());
    }

    @Test
    public void guestsSeeTheRecommendedCoursesAndComingLives() throws Exception {
        new FragmentIndexPresenter(view(ImpFragmentIndexView.class)).getIndexList(MapUtils.getGetIndexListMap());
        GetIndexListBean.DataBean data = await(GetIndexListBean.class).getData();
        assertEquals(3, data.getCourseList().size());
        assertEquals("103", data.getLiveClassHourList().get(0).getId());
        assertEquals("0", data.getLiveClassHourList().get(0).getDays());
    }

    @Test
    public void aDocumentIsFinishedWhenItsStudyTimeRunsOut() throws Exception {
        login("13800000001");
        PDFPresenter presenter = new PDFPresenter(view(ImpPDFView.class));
        presenter.GetCoursePDF("102");
        assertEquals("00:10:00", await(GetCoursePDFBean.class).getData().getLastLookTime());
        presenter.pdfWatch("102", "00:00:01");
        assertEquals(true, await(Boolean.class));
        presenter.GetCoursePDF("102");
        assertTrue(await(GetCoursePDFBean.class).getData().isIsFinish());
    }

    @Test
    public void uploadedHomeworkIsListedForTheClassHour() throws Exception {
        login("13800000001");
        File file = File.createTempFile("护理作业", ".docx");
        Files.write(file.toPath(), "homework".getBytes("UTF-8"));
        new SelectFilePresenter(view(ImpSelectFileView.class)).addClassHourHomeWork("101", file.getPath());
        assertTrue(await(Bean.class).isResult());
        new HomeWorkPresenter(view(ImpHomeWorkView.class)).getHomeWork(MapUtils.getHomeWorkMap("101"));
        assertEquals(file.getName(), await(HomeWorkBean.class).getData().getPageList().get(0).getFileName());
    }

    @Test
    public void eachTestHasItsStateForTheUser() throws Exception {
        login("13800000001");
        new OnLineRatingPrensenter(view(ImpOnlineRatingView.class)).getOnlineRatingList(MapUtils.getOnlineRatingList(8, 1));
        OnLineRatingListBean bean = await(OnLineRatingListBean.class);
        String states = "";
        for (OnLineRatingListBean.DataBean.TestListBean test : bean.getData().getTestList()) states += test.getState();
        assertEquals("1203", states);
    }

    private void login(String phone) throws Exception {
        new LoginPresenter(view(ImpLoginView.class)).login(MapUtils.getLoginMap(phone, "123456"));
        token(await(LoginBean.class).getData().getToken());
    }

    private static void token(String token) {
        SharepreferencesUtils.getInstance().putString("token", token);
        SharepreferencesUtils.getInstance().apply();
    }

    /** A view that keeps the first argument of whatever callback the presenter makes. */
    private <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> reply = args == null ? method.getName() : args[0]));
    }

    /** Requests finish on an io thread and post to the main looper: idle it until the reply comes. */
    private <T> T await(Class<T> type) {
        TestSupport.await(() -> reply != null);
        T result = type.cast(reply);
        reply = null;
        return result;
    }
}
