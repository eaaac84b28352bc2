/*
 * Drives the repair-record screens under Robolectric against the test backend. Each test logs in,
 * binds cars through the bind API so their records become visible, and starts a screen. It then
 * polls with waitFor until the asynchronous load has filled the screen, and checks the shown
 * texts, toasts and the next intent the screen started. Records are addressed by their
 * vehicleFixId extra, and whether a record was evaluated decides both its row label and which
 * screen its comment button opens. The evaluate test writes a new comment and reads it back
 * through the record list, the enterprise comment presenter and the view-my-evaluation screen, so
 * those checks depend on the submit having succeeded first.
 */
package com.evlalio.jch.account;

import static com.evlalio.jch.account.AppointmentTest.SEED;
import static com.evlalio.jch.account.AppointmentTest.addPictures;
import static com.evlalio.jch.account.AppointmentTest.api;
import static com.evlalio.jch.account.AppointmentTest.row;
import static com.evlalio.jch.account.AppointmentTest.start;
import static com.evlalio.jch.account.AppointmentTest.tap;
import static com.evlalio.jch.account.AppointmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.evlalio.jch.AppTest;
import com.evlalio.jch.R;
import com.evlalio.jch.account.ui.CarBindActivity;
import com.evlalio.jch.account.ui.CheckEvaluateActivity;
import com.evlalio.jch.account.ui.EvaluateActivity;
import com.evlalio.jch.account.ui.RepairCommentActivity;
import com.evlalio.jch.account.ui.RepairCommentDetailActivity;
import com.evlalio.jch.account.ui.WorkOrderDetailActivity;
import com.evlalio.jch.api.ApiClient;
import com.evlalio.jch.enterprise.bean.EnterpriseCommentBean;
import com.evlalio.jch.enterprise.contract.EnterpriseCommentContract;
import com.evlalio.jch.enterprise.presenter.EnterpriseCommentPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** J28 repair records, J29 record detail, J30 work order, J31 evaluate, J32 view my evaluation. */
public class RepairRecordTest extends AppTest {

    /**
     * Rows come in descending send date across every car on the account. The seed's own plate
     * shows without a bind, while the bound plate adds two records, so three rows result, each
     * labelled by whether it was evaluated.
     */
    @Test
    public void recordsOfBoundCarsEvaluatedOrNot() {
        String token = logIn(SEED);
        bind(token, "粤B12345", "184321");     // V1001: F3001 not evaluated, F3002 evaluated
        RepairCommentActivity a = start(RepairCommentActivity.class, null, null);
        RecyclerView list = a.findViewById(R.id.rv_maintenance_evaluation);
        // The adapter fills only after the request returns, so the count is polled; it is at least
        // three because a footer or later page may add more items.
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        assertRow(row(list, 0), "粤B12345", "送修时间: 2024-03-20", "已评价 >");
        assertRow(row(list, 1), "粤A66666", "送修时间: 2024-02-02", "评价 >");
        assertRow(row(list, 2), "粤B12345", "送修时间: 2023-11-08", "评价 >");
        // Tapping the middle row must start the detail screen keyed by that row's record, here
        // F3004 of the second plate.
        row(list, 1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairCommentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("F3004", detail.getStringExtra("vehicleFixId"));
    }

    /**
     * An account with no car shows both empty views, while an account with a car but no records
     * shows only ll_empty; that difference is what tells the two states apart.
     */
    @Test
    public void noCarVersusNoRecords() {
        String token = logIn("13800000031");
        RepairCommentActivity a = start(RepairCommentActivity.class, null, null);
        waitFor(() -> a.findViewById(R.id.ll_empty2).isShown() && a.findViewById(R.id.ll_empty).isShown());
        tap(a.findViewById(R.id.tv_go));
        Intent bindScreen = shadowOf(a).getNextStartedActivity();
        assertEquals(CarBindActivity.class.getName(), bindScreen.getComponent().getClassName());
        bind(token, "粤B12345", "184321");     // what the bind screen does before it answers OK
        // The result carries no data, so the list has to fetch again from the backend to pick up
        // the newly bound car's records and hide the no-car view.
        shadowOf(a).receiveResult(bindScreen, Activity.RESULT_OK, null);
        RecyclerView list = a.findViewById(R.id.rv_maintenance_evaluation);
        waitFor(() -> list.getAdapter().getItemCount() >= 2 && !a.findViewById(R.id.ll_empty2).isShown());
        assertEquals(View.GONE, a.findViewById(R.id.ll_empty).getVisibility());
        assertTrue(list.isShown());

        bind(logIn("13800000032"), "粤B56789", "056789");     // V1002 has no records
        RepairCommentActivity b = start(RepairCommentActivity.class, null, null);
        waitFor(() -> b.findViewById(R.id.ll_empty).isShown());
        // Letting pending main-thread work run for 300 ms catches a no-car view that would only
        // turn visible after the first check passed.
        settle(300);
        assertEquals(View.GONE, b.findViewById(R.id.ll_empty2).getVisibility());
    }

    /** A refused first page shows its message and takes the loader away. */
    @Test
    public void refusedFirstPageClosesTheLoader() {
        bind(logIn(SEED), "粤B12345", "184321");
        // The failure is queued before the screen starts, so it hits the very first page request
        // and the toast must show the message exactly as sent.
        backend.failNext("app/vehiclefix/list", 500, "系统繁忙,请稍后再试");
        RepairCommentActivity a = start(RepairCommentActivity.class, null, null);
        waitFor(() -> "系统繁忙,请稍后再试".equals(latestToast()));
        assertEquals(View.GONE, a.findViewById(R.id.rl_loading).getVisibility());
    }

    /** A later page that fails is marked failed; a tap on the footer asks the same page again. */
    @Test
    @Config(qualifiers = "w320dp-h200dp")
    public void failedLaterPageIsAskedAgainFromTheFooter() {
        // With the short window from the config only a few rows are laid out, so the footer is
        // reached by scrolling to the last position.
        bind(logIn(SEED), "粤B12345", "184321");
        RepairCommentActivity a = start(RepairCommentActivity.class, null, null);
        RecyclerView list = a.findViewById(R.id.rv_maintenance_evaluation);
        waitFor(() -> list.getAdapter().getItemCount() >= 3);
        // The failure is queued only after the first page has arrived, so it hits the page-2
        // request that the scroll triggers.
        backend.failNext("app/vehiclefix/list", 500, "系统繁忙,请稍后再试");
        // Runs queued main-thread work first so the list has settled before it scrolls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> texts(list).contains("加载失败，请点我重试"));

        // The last laid-out child is the footer, and tapping it retries the failed page.
        list.getChildAt(list.getChildCount() - 1).performClick();
        waitFor(() -> texts(list).contains("没有更多数据"));
        // The retry must ask page 2 again rather than restart from page 1.
        assertEquals("2", backend.lastBody("app/vehiclefix/list").get("page").getAsString());
        // Three records plus the footer row make four items, so the retried page added nothing and
        // the footer now reports no more data.
        assertEquals(3 + 1, list.getAdapter().getItemCount());
    }

    /**
     * Row 0 of the detail is the head, with time, fault text, enterprise and a nested list of
     * repair items with their hours; row 1 lists a part with its number and quantity. The bottom
     * button reads 服务评价 for a record not yet evaluated and 查看评价 for one that is, leading to
     * EvaluateActivity or CheckEvaluateActivity.
     */
    @Test
    public void recordDetail() {
        String token = logIn(SEED);
        bind(token, "粤B12345", "184321");
        RepairCommentDetailActivity a = detail("F3001");
        View head = row(a, R.id.rv_repair_detail, 0);
        assertEquals("2023-11-08", text(head, R.id.tv_repair_time));
        assertEquals("发动机异响，检查后更换正时皮带及张紧轮", text(head, R.id.tv_repair_item));
        assertEquals("车之家汽车维修服务中心", text(head, R.id.tv_repair_enterprise));
        assertTrue(texts(row((RecyclerView) head.findViewById(R.id.rv_repair_item), 0)).containsAll(Arrays.asList("更换正时皮带", "2.5工时")));
        assertTrue(texts(row(a, R.id.rv_repair_detail, 1)).containsAll(Arrays.asList("正时皮带[06H109158J]", "x1")));
        assertEquals("服务评价", text(a, R.id.bt_comment));

        tap(head.findViewById(R.id.tv_work_order_detail));
        assertStarted(a, WorkOrderDetailActivity.class, "F3001");
        tap(a.findViewById(R.id.bt_comment));
        assertStarted(a, EvaluateActivity.class, "F3001");
        // Going to evaluate closes the detail, so after a submit the evaluate screen has to start
        // the next screen itself.
        assertTrue(a.isFinishing());

        RepairCommentDetailActivity evaluated = detail("F3002");
        assertEquals("查看评价", text(evaluated, R.id.bt_comment));
        tap(evaluated.findViewById(R.id.bt_comment));
        assertStarted(evaluated, CheckEvaluateActivity.class, "F3002");
    }

    /**
     * No bind is needed because F3004 belongs to the seed's own car. The filled enterprise name is
     * the signal that the load finished, and each label carries a full-width colon before its
     * value.
     */
    @Test
    public void workOrder() {
        logIn(SEED);
        WorkOrderDetailActivity a = start(WorkOrderDetailActivity.class, "vehicleFixId", "F3004");
        waitFor(() -> !text(a, R.id.tv_enterprise_name).isEmpty());
        assertEquals("车牌号码：粤A66666", text(a, R.id.tv_repair_car_no));
        assertEquals("送修时间：2024-02-02", text(a, R.id.tv_repair_time));
        assertEquals("故障信息：左前门刮擦，钣金修复并喷漆", text(a, R.id.tv_repair_item));
        assertEquals("VIN码：LHGCV1658J8066666", text(a, R.id.tv_repair_vin_code));
        assertEquals("送修里程：61020", text(a, R.id.tv_repair_distance));
        assertEquals("结算编号：JS20240202011", text(a, R.id.tv_repair_order_no));
        assertEquals("结算日期：2024-02-03", text(a, R.id.tv_repair_order_time));
        assertEquals("车之家汽车维修服务中心", text(a, R.id.tv_enterprise_name));
        assertEquals("13612345678", text(a, R.id.tv_enterprise_tel));
        assertEquals("王建国", text(a, R.id.tv_enterprise_contacts));
    }

    /**
     * One submit is checked from three sides: the record list label, the enterprise's comment list
     * and the view-my-evaluation screen.
     */
    @Test
    public void evaluateReachesRecordsAndEnterpriseComments() {
        logIn(SEED);
        EvaluateActivity a = start(EvaluateActivity.class, "vehicleFixId", "F3004");
        ((ViewGroup) a.findViewById(R.id.rb_smile)).getChildAt(3).performClick();
        // The fourth face, child 3, is labelled 满意, and the enterprise comment below reads it back
        // as grade 4.0.
        assertEquals("满意", text(a, R.id.tv_evaluate));
        ((RatingBar) a.findViewById(R.id.rb_quality)).setRating(5);
        ((RatingBar) a.findViewById(R.id.rb_efficiency)).setRating(4);
        ((RatingBar) a.findViewById(R.id.rb_price)).setRating(3);
        ((RatingBar) a.findViewById(R.id.rb_environment)).setRating(4);
        ((EditText) a.findViewById(R.id.et_evaluate)).setText("喷漆颜色很正");
        // The counter counts characters of the comment: the six characters typed give 6 of the 200
        // allowed.
        assertEquals("6/200", text(a, R.id.tv_text_length));
        addPictures(a, 1);
        tap(a.findViewById(R.id.bt_submit));
        // A successful submit finishes the screen, toasts 发表成功 and starts the record list.
        waitFor(a::isFinishing);
        assertEquals("发表成功", latestToast());
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(RepairCommentActivity.class.getName(), records.getComponent().getClassName());

        // The record list is built from the very intent the evaluate screen started, so it runs
        // with whatever extras that intent carries.
        RepairCommentActivity list = Robolectric.buildActivity(RepairCommentActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_maintenance_evaluation);
        waitFor(() -> rows.getAdapter().getItemCount() >= 1);
        // Row 0 is the newest record, F3004, now labelled evaluated.
        assertRow(row(rows, 0), "粤A66666", "已评价 >");

        // The presenter is driven directly with a stub view to read page 1 of the comments of
        // enterprise E1001, where the new comment must appear.
        CommentsView comments = new CommentsView();
        EnterpriseCommentPresenter presenter = new EnterpriseCommentPresenter(ApiClient.getInstance());
        presenter.attachView(comments);
        presenter.getEnterpriseCommentRequestOperation("E1001", "1");
        waitFor(() -> comments.data != null);
        // Index 0 is the comment just written; its project name, its single picture and a total of
        // four comments including it are all checked.
        EnterpriseCommentBean.DataBean newest = comments.data.get(0);
        assertEquals("喷漆颜色很正", newest.getComment());
        assertEquals(4.0, newest.getGrade(), 0);
        assertEquals("钣金喷漆", newest.getVehicleFixProjectName());
        assertEquals(1, newest.getImages().size());
        assertEquals(4, comments.data.size());

        // The same record now opens as a read-only evaluation showing the price rating of 3 and
        // the one picture sent.
        CheckEvaluateActivity mine = start(CheckEvaluateActivity.class, "vehicleFixId", "F3004");
        waitFor(() -> !text(mine, R.id.tv_checkevaluate).isEmpty());
        assertEquals("满意", text(mine, R.id.tv_evaluate));
        assertEquals(3f, ((RatingBar) mine.findViewById(R.id.rb_price)).getRating(), 0);
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv_feedback_pic)).getAdapter().getItemCount());
    }

    @Test
    public void evaluateFailureReopensTheRecord() {
        String token = logIn(SEED);
        bind(token, "粤B12345", "184321");
        // Submitting with nothing filled in still reaches the backend, which refuses it because
        // F3002 already has an evaluation; the screen then toasts 发表失败, finishes and reopens the
        // detail of the same record.
        EvaluateActivity a = start(EvaluateActivity.class, "vehicleFixId", "F3002");     // evaluated already
        tap(a.findViewById(R.id.bt_submit));
        waitFor(a::isFinishing);
        assertEquals("发表失败", latestToast());
        assertStarted(a, RepairCommentDetailActivity.class, "F3002");
    }

    /**
     * The seeded evaluation of F3002 has text but no pictures, so the picture list is hidden. The
     * API call then writes an evaluation of F3001 with grade 2, one picture and no text, which the
     * screen shows as 差 with the text view hidden and the pictures shown.
     */
    @Test
    public void viewMyEvaluation() {
        String token = logIn(SEED);
        bind(token, "粤B12345", "184321");
        CheckEvaluateActivity a = start(CheckEvaluateActivity.class, "vehicleFixId", "F3002");
        waitFor(() -> !text(a, R.id.tv_checkevaluate).isEmpty());
        assertEquals("机油机滤换得很快，还帮忙检查了胎压。", text(a, R.id.tv_checkevaluate));
        assertEquals("超赞", text(a, R.id.tv_evaluate));
        assertEquals(4f, ((RatingBar) a.findViewById(R.id.rb_efficiency)).getRating(), 0);
        assertEquals(View.GONE, a.findViewById(R.id.rv_feedback_pic).getVisibility());

        // The picture URL is built from backend.url() so that it points at the test backend.
        api("app/vehiclefix/comment", token, "{\"vehicleFixId\":\"F3001\",\"grade\":2,\"quality\":2,\"efficiency\":2,"
                + "\"price\":2,\"environment\":2,\"images\":[\"" + backend.url() + "img/x.png\"]}");
        CheckEvaluateActivity b = start(CheckEvaluateActivity.class, "vehicleFixId", "F3001");
        waitFor(() -> "差".equals(text(b, R.id.tv_evaluate)));
        assertEquals(View.GONE, b.findViewById(R.id.tv_checkevaluate).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.rv_feedback_pic).getVisibility());
    }

    // ---- helpers ----

    static class CommentsView implements EnterpriseCommentContract.EnterpriseCommentView {
        /**
         * Stays null until the presenter reports success, which is what the test polls on.
         */
        List<EnterpriseCommentBean.DataBean> data;

        @Override public void getEnterpriseCommentSuccess(List<EnterpriseCommentBean.DataBean> data) { this.data = data; }
        /**
         * Every failure callback throws, so the test errors with the message instead of waiting on
         * a null list.
         */
        @Override public void getMsgFail(String msg) { throw new AssertionError(msg); }
        @Override public void complete() { }
        @Override public void showError() { throw new AssertionError("request failed"); }
    }

    /**
     * Posts the plate and VIN tail to the bind endpoint as the logged-in user and requires code
     * 200, so a test never goes on with a car that failed to bind.
     */
    static void bind(String token, String plate, String vinTail) {
        assertEquals(200, api("app/vehicle/bind", token, "{\"vehicleLicensePlate\":\"" + plate + "\",\"vehicleVin\":\"" + vinTail + "\"}")
                .get("code").getAsInt());
    }

    /**
     * More than one item means the head row and at least one part row both exist, which the checks
     * on row 1 rely on.
     */
    static RepairCommentDetailActivity detail(String vehicleFixId) {
        RepairCommentDetailActivity a = start(RepairCommentDetailActivity.class, "vehicleFixId", vehicleFixId);
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.rv_repair_detail)).getAdapter().getItemCount() > 1);
        return a;
    }

    /**
     * Each call consumes the next started intent, so calls must follow the order in which the
     * screen started activities.
     */
    static void assertStarted(Activity from, Class<?> type, String vehicleFixId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        assertEquals(vehicleFixId, next.getStringExtra("vehicleFixId"));
    }

    /**
     * The row's full text list is the failure message, so a mismatch shows what the row actually
     * held.
     */
    static void assertRow(View row, String... shown) {
        assertTrue(texts(row).toString(), texts(row).containsAll(Arrays.asList(shown)));
    }
}
