/*
 * Runs the job search screens in Robolectric against the test server and checks which companies
 * each step leaves in the list. Each test opens a screen, waits for the list adapter to reach an
 * expected count, then narrows the list with the keyword box, the industry panel, the salary and
 * position panel or the city picker. Filters chosen earlier stay in force, so every expected count
 * depends on the steps before it. The helpers below read and tap laid-out rows through JobScreens.
 * Two tests point the backend property at an address where nothing answers, to check how screens
 * behave when a request fails.
 */
package com.ralrevex.electricitylife.job;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jaygoo.widget.RangeSeekBar;
import com.ralrevex.electricitylife.R;
import com.ralrevex.electricitylife.ui.aty.job.JobInfoAty;
import com.ralrevex.electricitylife.ui.aty.job.JobOfferAty;
import com.ralrevex.electricitylife.ui.aty.MainAty;
import com.ralrevex.electricitylife.ui.fgt.CommunityFgt;
import com.ralrevex.electricitylife.ui.fgt.JobOfferFgt;
import com.ralrevex.electricitylife.ui.fgt.job.Job2Fgt;
import com.ralrevex.electricitylife.ui.fgt.job.Job3Fgt;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.ralrevex.electricitylife.ui.aty.function.RvAty;
import com.ralrevex.electricitylife.ui.aty.login.PersionInfoAty;
import com.ralrevex.electricitylife.java.views.MyTitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Browse and search jobs on JobOfferAty, with the keyword, the city picker and the two filter panels. */
public class JobSearchTest extends JobScreens {

    /**
     * Takes the first text of each row as its company name. Only rows the RecyclerView has laid
     * out as children at the 720x2400 size used by layout are read, so a longer list yields just
     * the rows that fit.
     */
    static List<String> companies(RecyclerView rv) throws Exception {
        List<String> out = new ArrayList<>();
        for (List<String> row : rows(rv)) {
            out.add(row.get(0));
        }
        return out;
    }

    /**
     * Sets the keyword and fires the keyboard's search action on the field, as the user pressing
     * search would. An empty word clears the keyword filter.
     */
    static void search(JobOfferAty aty, String word) {
        EditText et = aty.findViewById(R.id.et_hint);
        et.setText(word);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * Reads the rows once, then taps every row whose first text equals each name, in the order the
     * names are given. A name with no matching row is skipped without error, and a name on several
     * rows taps each of them.
     */
    static void pickIndustries(RecyclerView list, String... names) throws Exception {
        List<List<String>> shown = rows(list);
        for (String name : names) {
            for (int i = 0; i < shown.size(); i++) {
                if (shown.get(i).get(0).equals(name)) {
                    tap(list.getChildAt(i));
                }
            }
        }
    }

    /**
     * With no filters there are five jobs. Each step below narrows or widens that set, and its
     * expected count is traced from the filters still in force.
     */
    @Test
    public void searchByKeywordIndustrySalaryPositionAndCity() throws Exception {
        // The jobs tab previews two jobs; 更多 opens the search.
        server.setBenefits("2");
        MainAty main = open(MainAty.class, new Intent());
        tap(((ViewGroup) main.findViewById(R.id.tab_title)).getChildAt(2));
        final View community = fgt(main, CommunityFgt.class);
        final RecyclerView preview = community.findViewById(R.id.rv_company);
        waitFor(() -> preview.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("深圳星能电力工程有限公司", "广州绿源新能源科技有限公司"), companies(preview));
        tapRow(preview, 1);
        // Row 1 of the preview is the second company, and the job screen it starts gets that job's
        // id "2" as param.
        assertEquals("2", nextStarted().getStringExtra("param"));
        tap(community.findViewById(R.id.tv_much));
        // follow starts the screen from the recorded intent, so the JobOfferAty used below is a
        // real instance.
        final JobOfferAty aty = (JobOfferAty) follow(nextStarted());
        final RecyclerView rv = aty.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);

        search(aty, "绿源");
        // Only one company's text contains the keyword. Its row lacks the 包吃住 tag that other rows
        // can show.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("广州绿源新能源科技有限公司"), companies(rv));
        assertFalse(rows(rv).get(0).contains("包吃住"));
        search(aty, "");
        // Searching with an empty word drops the keyword and brings back all five jobs.
        waitFor(() -> rv.getAdapter().getItemCount() == 5);

        // Industry panel: two industries, then 确定.
        tap(aty.findViewById(R.id.ll_2));
        // Opening a strip tab shows the shade behind the panel and marks that tab selected.
        assertEquals(View.VISIBLE, aty.findViewById(R.id.ll_fragemt_bg).getVisibility());
        assertTrue(aty.findViewById(R.id.tv_2).isSelected());
        final RecyclerView industries = aty.findViewById(R.id.rv_bottom);
        // The panel lists seven industries, 不限 included.
        waitFor(() -> industries.getAdapter().getItemCount() == 7);
        pickIndustries(industries, "新能源", "电网运维");
        tap(aty.findViewById(R.id.tv_select_sure));
        // With two industries chosen, two companies remain, one listed under each name.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("广州绿源新能源科技有限公司", "北京华电智网运维服务有限公司"), companies(rv));
        // 确定 applies the choice and also hides the panel.
        assertEquals(View.GONE, aty.findViewById(R.id.ll_fragemt_bg).getVisibility());

        // Salary and position panel: at least 10k a month, as an intern.
        tap(aty.findViewById(R.id.ll_3));
        assertTrue(aty.findViewById(R.id.tv_3).isSelected());
        ((RangeSeekBar) aty.findViewById(R.id.sk)).setProgress(100, 100);
        tap(aty.findViewById(R.id.rb_ture));
        tap(aty.findViewById(R.id.tv_sure));
                // The salary floor and the intern position apply on top of the two industries,
                // which leaves one of the two companies.
                waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("广州绿源新能源科技有限公司"), companies(rv));

        tapRow(rv, 0);
        Intent info = nextStarted();
        // Tapping a result opens the job's detail screen with the job's id as param.
        assertEquals(JobInfoAty.class.getName(), info.getComponent().getClassName());
        assertEquals("2", info.getStringExtra("param"));

        // City picker: 广东省 / 深圳市 / 南山区 leaves no job of these filters.
        tap(aty.findViewById(R.id.ll_city));
        // The picker label joins the chosen city and district with a hyphen, as the assertion
        // below shows.
        pickCity(2, 1);
        assertEquals("深圳市-南山区", text(aty, R.id.tv_city));
        // No job matches that city together with the other filters. The empty view shows, the list
        // is hidden, and no dialog is left showing.
        waitFor(() -> aty.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // 不限 sets the city back.
        tap(aty.findViewById(R.id.ll_city));
        // The first entry, 不限, clears only the city, so the industry, salary and position filters
        // still leave one company.
        pickCity(0);
        assertEquals("不限", text(aty, R.id.tv_city));
        waitFor(() -> rv.getVisibility() == View.VISIBLE);
        assertEquals(Arrays.asList("广州绿源新能源科技有限公司"), companies(rv));
    }

    @Test
    public void panelsToggleResetAndKeepNoLimitAlone() throws Exception {
        // Starts at five jobs, with no filters and no login.
        final JobOfferAty aty = open(JobOfferAty.class, new Intent());
        final RecyclerView rv = aty.findViewById(R.id.rv);
        View panel = aty.findViewById(R.id.ll_fragemt_bg);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);

        // 重置 puts the salary back to no limit; 运营和业务经理 keeps the companies hiring managers.
        tap(aty.findViewById(R.id.ll_3));
        ((RangeSeekBar) aty.findViewById(R.id.sk)).setProgress(100, 100);
        // 重置 puts the slider back to no limit before the position is chosen, so only the position
        // filter applies.
        tap(aty.findViewById(R.id.tv_clear));
        tap(aty.findViewById(R.id.rb_flase));
        tap(aty.findViewById(R.id.tv_sure));
        // Four of the five companies hire for that position, and the Nanjing one does not.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertFalse(companies(rv).contains("南京睿控电气设备有限公司"));

        // 不限 clears the other industries; a specific one clears 不限.
        tap(aty.findViewById(R.id.ll_2));
        final RecyclerView industries = aty.findViewById(R.id.rv_bottom);
        RecyclerView chosen = aty.findViewById(R.id.rv_top);
        waitFor(() -> industries.getAdapter().getItemCount() == 7);
        // Choosing 不限 after two specific industries drops them, so the chosen list in rv_top holds
        // 不限 alone.
        pickIndustries(industries, "新能源", "电网运维", "不限");
        assertEquals(Arrays.asList(Arrays.asList("不限")), rows(chosen));
        // Choosing a specific industry afterwards replaces 不限 in the chosen list.
        pickIndustries(industries, "电力工程");
        assertEquals(Arrays.asList(Arrays.asList("电力工程")), rows(chosen));
        tap(aty.findViewById(R.id.tv_select_sure));
        // That industry, combined with the position filter, leaves one company.
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("深圳星能电力工程有限公司"), companies(rv));

        // A strip tab opens its panel, a second tap or the shade closes it.
        tap(aty.findViewById(R.id.ll_2));
        tap(aty.findViewById(R.id.ll_2));
        // A second tap on the open tab closes the panel.
        assertEquals(View.GONE, panel.getVisibility());
        tap(aty.findViewById(R.id.ll_2));
        tap(aty.findViewById(R.id.ll_3));
        assertFalse(aty.findViewById(R.id.tv_2).isSelected());
        // Tapping another tab while a panel is open moves the selection to that tab.
        assertTrue(aty.findViewById(R.id.tv_3).isSelected());
        // Tapping the shade closes the panel too.
        tap(aty.findViewById(R.id.v_close));
        assertEquals(View.GONE, panel.getVisibility());

        pull(aty.findViewById(R.id.rfl), false);
        // After the last page, a pull only shows the no-more-data toast and leaves the single row
        // in place.
        waitFor(() -> "没有更多数据了".equals(toast()));
        assertEquals(1, rv.getAdapter().getItemCount());

        // A filter chosen after the last page asks for the first page again.
        tap(aty.findViewById(R.id.ll_2));
        pickIndustries(industries, "不限");
        tap(aty.findViewById(R.id.tv_select_sure));
        // Going back to 不限 under the same position filter gives the four companies seen before.
        // The screen asks for the first page again rather than paging on from the last one.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);

        // With no connection the industry list never comes; 确定 still closes the panel.
        System.setProperty("electricitylife.backend", "http://127.0.0.1:1");
        JobOfferAty off = open(JobOfferAty.class, new Intent());
        tap(off.findViewById(R.id.ll_2));
        tap(off.findViewById(R.id.tv_select_sure));
        // The industry list never arrives, yet 确定 still closes the panel.
        assertEquals(View.GONE, off.findViewById(R.id.ll_fragemt_bg).getVisibility());
    }

    @Test
    public void jobsTabLoadsMoreAndPanelsOutliveRecreation() throws Exception {
        // Pages of three: the tab previews two jobs and a pull adds the next page's jobs.
        server.setJobPageSize(3);
        MainAty main = open(MainAty.class, new Intent());
        tap(((ViewGroup) main.findViewById(R.id.tab_title)).getChildAt(2));
        View community = fgt(main, CommunityFgt.class);
        final RecyclerView preview = community.findViewById(R.id.rv_company);
        // The tab previews only two jobs even though the first page holds three.
        waitFor(() -> preview.getAdapter().getItemCount() == 2);
        SmartRefreshLayout rfl = community.findViewById(R.id.rfl);
        pull(rfl, false);
        // After the pull the preview holds four companies.
        assertEquals(Arrays.asList("深圳星能电力工程有限公司", "广州绿源新能源科技有限公司", "南京睿控电气设备有限公司",
                "苏州安居智能家居有限公司"), companies(preview));
        tapRow(preview, 2);
        // Row 2 is the third company, and its job id "4" is passed on.
        assertEquals("4", nextStarted().getStringExtra("param"));
        // A later page that cannot be fetched stops the indicator.
        System.setProperty("electricitylife.backend", "http://127.0.0.1:1");
        pull(rfl, false);
        // A page that fails to load still returns the refresh layout to its idle state.
        assertEquals(RefreshState.None, rfl.getState());
        System.setProperty("electricitylife.backend", server.url());
        // The server is back, and a page size of 10 lets the screen below load all five jobs in
        // one page.
        server.setJobPageSize(10);

        // The salary panel the system restores still reports to the screen.
        ActivityController<JobOfferAty> c = Robolectric.buildActivity(JobOfferAty.class, new Intent()).setup();
        // recreate rebuilds the activity, and the fragment manager restores the salary panel
        // fragment with it.
        c.recreate();
        final RecyclerView rv = c.get().findViewById(R.id.rv);
        tap(c.get().findViewById(R.id.ll_3));
        // Tapping 确定 inside the restored Job3Fgt must still reach the new activity: the list
        // reloads and the panel closes.
        tap(fgt(c.get(), Job3Fgt.class), R.id.tv_sure);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, c.get().findViewById(R.id.ll_fragemt_bg).getVisibility());
    }

    /**
     * JobOfferFgt is opened with open like the other screens and is checked for the same paging
     * and industry behaviour.
     */
    @Test
    public void jobOfferFgtTabsAndFilters() throws Exception {
        // The older search screen: it starts, its tabs open their panels, and a filter after the
        // last page asks for the first page again.
        final JobOfferFgt aty = open(JobOfferFgt.class, new Intent());
        final RecyclerView rv = aty.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 5);
        pull(aty.findViewById(R.id.rfl), false);
        waitFor(() -> "没有更多数据了".equals(toast()));
        tap(aty.findViewById(R.id.ll_2));
        // fgt returns the view of the Job2Fgt fragment, which becomes visible when the industry
        // tab is tapped.
        assertEquals(View.VISIBLE, fgt(aty, Job2Fgt.class).getVisibility());
        final RecyclerView industries = aty.findViewById(R.id.rv_bottom);
        waitFor(() -> industries.getAdapter().getItemCount() == 7);
        pickIndustries(industries, "电力工程");
        tap(aty.findViewById(R.id.tv_select_sure));
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // With only 电力工程 chosen, one company remains.
        assertEquals(Arrays.asList("深圳星能电力工程有限公司"), companies(rv));
        tap(aty.findViewById(R.id.v_close));
        assertEquals(View.GONE, aty.findViewById(R.id.ll_fragemt_bg).getVisibility());
    }

    @Test
    public void recommendedJobs() throws Exception {
        // The recommendations depend on the logged-in member. Member 1 gets one job.
        loginAs("13800000001");
        JobOfferAty offer = open(JobOfferAty.class, new Intent());
        tap(offer.findViewById(R.id.iv_recommend));
        Intent next = nextStarted();
        assertEquals(RvAty.class.getName(), next.getComponent().getClassName());
        // The recommendation list is RvAty opened with the action recommend_position.
        assertEquals("recommend_position", next.getAction());
        final RvAty aty = (RvAty) follow(next);
        final RecyclerView rv = aty.findViewById(R.id.rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(shown(aty).contains("推荐职位"));
        assertEquals(Arrays.asList("深圳星能电力工程有限公司"), companies(rv));
        tapRow(rv, 0);
        assertEquals("1", nextStarted().getStringExtra("param"));
        // The title bar's right icon opens the profile screen with the action jobWant, where the
        // member edits what job they want.
        tap(((MyTitleBarView) aty.findViewById(R.id.my_title)).getIvRight());
        Intent wish = nextStarted();
        assertEquals(PersionInfoAty.class.getName(), wish.getComponent().getClassName());
        assertEquals("jobWant", wish.getAction());
        pull(aty.findViewById(R.id.rfl), false);
        // The single recommendation fills the only page, so a further pull only shows the
        // no-more-data toast.
        waitFor(() -> "没有更多数据了".equals(toast()));

        // A wish no company meets leaves the list empty.
        saveProfile(loginAs("13800000002").get("token"), "industry", "7");
        final RvAty none = open(RvAty.class, new Intent("recommend_position"));
        waitFor(() -> none.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }
}
