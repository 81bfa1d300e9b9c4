/*
 * Drives MainActivity under Robolectric by clicking its buttons and reading its views, checking
 * the pager's three pages: the menu at item 0, the question page at item 1 and the result page at
 * item 2. JUnit runs setUp before each test, so each test starts from a new activity. The click
 * and classify helpers idle the main looper after every step, so page changes and posted work
 * finish before the next assertion reads a view. Some tests set EysenckTestFragment's score fields
 * and call onClick or result directly, which checks scoring and classification without answering
 * all 57 questions.
 */
package com.melsazo.izinktest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The share test compares the whole shared text, so this must match exactly what the activity
     * appends.
     */
    private static final String STORE_LINK = "http://play.google.com/store/apps/details?id=com.example.izinktest";

    private MainActivity activity;
    private MyViewPager pager;
    private String[] questions;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views and pager
        // fragments exist before a test looks them up.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.mycontainter);
        questions = activity.getResources().getStringArray(R.array.questions);
    }

    /**
     * Runs main-looper tasks due within one second of fake time, so pager moves and posted
     * fragment updates land before the next read.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Idling after each click lets the next click act on the page the last one led to; clicking
     * yes 57 times walks through every question in turn.
     */
    private void click(int id, int times) {
        for (int i = 0; i < times; i++) {
            activity.findViewById(id).performClick();
            idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String string(int id) {
        return activity.getString(id);
    }

    /**
     * Question numbers are 1-based, while the questions array and the progress bar are 0-based: on
     * question 3 the label reads "3 - 57", the text is questions[2] and progress is 2.
     */
    private void assertOnQuestion(int number) {
        assertEquals(1, pager.getCurrentItem());
        assertEquals(number + " - 57", text(R.id.questionNum));
        assertEquals(questions[number - 1], text(R.id.question));
        assertEquals(number - 1, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
    }

    /**
     * The scores are checked only as a prefix because band descriptions follow them, and
     * getCreatedFromResId ties the shown image to its drawable resource.
     */
    private void assertResultPage(int headId, int drawableId, String scores) {
        assertEquals(2, pager.getCurrentItem());
        assertEquals(string(headId), text(R.id.headText));
        ImageView img = activity.findViewById(R.id.img);
        assertEquals(drawableId, shadowOf(img.getDrawable()).getCreatedFromResId());
        assertTrue(text(R.id.resultsTV).startsWith(scores));
    }

    private EysenckTestFragment testPage() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof EysenckTestFragment) {
                return (EysenckTestFragment) fragment;
            }
        }
        throw new AssertionError("no test page");
    }

    /**
     * Overwrites both scores and runs the scoring step, then returns the type the activity stored,
     * so any score pair can be tested.
     */
    private String classify(EysenckTestFragment test, int extroversion, int neuroticism) {
        test.extroversi = extroversion;
        test.neurotizm = neuroticism;
        test.result();
        idle();
        return activity.getTempType();
    }

    @Test
    public void startShowsTheMenuAndASwipeMovesNothing() {
        assertEquals(0, pager.getCurrentItem());
        assertEquals(string(R.string.instructions), text(R.id.instructionsTV));
        assertTrue(activity.findViewById(R.id.startBtn).isShown());
        assertTrue(activity.findViewById(R.id.privacy_policy_btn).isShown());

        // A right-to-left drag from 90% to 10% of the pager width in eight steps 10 ms apart;
        // staying on item 0 shows that swiping does not move the menu.
        long t = SystemClock.uptimeMillis();
        float w = pager.getWidth(), y = pager.getHeight() / 2f;
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
        for (int i = 1; i <= 8; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, w * (0.9f - 0.1f * i), y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, w * 0.1f, y, 0));
        idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void privacyLinkOpensThePolicyPage() {
        click(R.id.privacy_policy_btn, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https", intent.getData().getScheme());
    }

    @Test
    public void eachAnswerMovesToTheNextQuestion() {
        click(R.id.startBtn, 1);
        assertOnQuestion(1);
        // By the time the first question shows, the banner must have been asked to load an ad;
        // getRequest returns the last request passed to loadAd.
        assertNotNull(((AdView) activity.findViewById(R.id.adView)).getRequest());
        click(R.id.yes, 1);
        assertOnQuestion(2);
        click(R.id.no, 1);
        assertOnQuestion(3);
    }

    @Test
    public void question57ShowsTheResult() {
        click(R.id.startBtn, 1);
        click(R.id.yes, 57);
        // All-yes answers score extroversion 15, neuroticism 24 and lie 3, giving the choleric
        // header and image; each scale then adds a band line and an explanation.
        assertResultPage(R.string.choleric, R.drawable.holerik, string(R.string.extrovert) + ": 15\n"
                + string(R.string.neurotic) + ": 24\n" + string(R.string.lie_scale) + ": 3\n\n"
                + string(R.string.choleric_desc) + "\n\n");
        String result = text(R.id.resultsTV);
        assertTrue(result.contains(string(R.string.extroversy_moderately_high) + "\n" + string(R.string.extroverts_result)));
        assertTrue(result.contains(string(R.string.neuroticism_very_high) + "\n" + string(R.string.neurotics_result)));
        // endsWith makes the lie-scale section the last part of the text.
        assertTrue(result.endsWith(string(R.string.lie_scale) + ": 3\n" + string(R.string.lie_result) + "\n\n"));
    }

    @Test
    public void shareSendsTypeResultAndStoreLink() {
        click(R.id.startBtn, 1);
        click(R.id.no, 57);
        click(R.id.shareBtn, 1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        // The shared text is the type name, a blank line, the result text, a blank line and the
        // store link, wrapped in a chooser intent.
        assertEquals("Phlegmatic\n\n" + text(R.id.resultsTV) + "\n\n" + STORE_LINK, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void againStartsAFreshTest() {
        click(R.id.startBtn, 1);
        click(R.id.yes, 57);
        click(R.id.againBtn, 1);
        assertEquals(0, pager.getCurrentItem());
        click(R.id.startBtn, 1);
        assertOnQuestion(1);
        assertTrue(activity.findViewById(R.id.yes).isShown());
        assertTrue(activity.findViewById(R.id.no).isShown());
        // All-no scores of 9, 0 and 6 match a fresh run, so the earlier all-yes scores must have
        // been cleared; the visible yes and no buttons show they were restored.
        click(R.id.no, 57);
        assertResultPage(R.string.phlegmatic, R.drawable.flegmatik, string(R.string.extrovert) + ": 9\n"
                + string(R.string.neurotic) + ": 0\n" + string(R.string.lie_scale) + ": 6\n\n"
                + string(R.string.phlegmatic_desc) + "\n\n");
    }

    @Test
    public void everyQuestionCountsOnOneScaleForOneAnswer() {
        click(R.id.startBtn, 1);
        EysenckTestFragment test = testPage();
        int extroversion = 0, neuroticism = 0, lies = 0;
        // Question 57 ends the test; question57ShowsTheResult counts it.
        for (int q = 1; q <= 56; q++) {
            int counted = 0;
            for (int answer : new int[] {R.id.yes, R.id.no}) {
                // Each answer starts from zeroed scales on the same question, so the scales
                // afterwards hold only what that answer added, and a total of 1 means the two
                // answers together add one point.
                test.questionNum = q;
                test.extroversi = test.neurotizm = test.lieScale = 0;
                test.onClick(activity.findViewById(answer));
                counted += test.extroversi + test.neurotizm + test.lieScale;
                extroversion += test.extroversi;
                neuroticism += test.neurotizm;
                lies += test.lieScale;
            }
            assertEquals("question " + q, 1, counted);
        }
        // Adding question 57's single neuroticism point from an all-yes run gives 24, 24 and 9,
        // the sums of the all-yes and all-no results (15+9, 24+0, 3+6).
        assertEquals(24, extroversion);
        assertEquals(23, neuroticism);
        assertEquals(9, lies);
    }

    @Test
    public void branchOrderSettlesTiesAtTwelve() {
        click(R.id.startBtn, 1);
        EysenckTestFragment test = testPage();
        // With 12/12 choleric, 12/7 sanguine, 7/12 melancholic and 11/11 phlegmatic, 12 counts as
        // high on both scales and 11 as low.
        assertEquals("Choleric", classify(test, 12, 12));
        assertEquals("Sanguine", classify(test, 12, 7));
        assertEquals("Melancholic", classify(test, 7, 12));
        assertEquals("Phlegmatic", classify(test, 11, 11));
    }

    @Test
    public void bandsChangeAtTheirEdges() {
        click(R.id.startBtn, 1);
        EysenckTestFragment test = testPage();
        // Scores come in pairs across each edge: 20 very high, 19 and 16 high, 15 and 13
        // moderately high, 12 medium, 11 and 9 moderately low, 8 and 5 low, 4 very low, with the
        // same edges on both scales.
        int[] scores = {20, 19, 16, 15, 13, 12, 11, 9, 8, 5, 4};
        int[] extroversionBands = {R.string.extroversy_very_high, R.string.extroversy_high, R.string.extroversy_high,
                R.string.extroversy_moderately_high, R.string.extroversy_moderately_high, R.string.extroversy_medium,
                R.string.extroversy_moderately_low, R.string.extroversy_moderately_low, R.string.extroversy_low,
                R.string.extroversy_low, R.string.extroversy_very_low};
        int[] neuroticismBands = {R.string.neuroticism_very_high, R.string.neuroticism_high, R.string.neuroticism_high,
                R.string.neuroticism_moderately_high, R.string.neuroticism_moderately_high, R.string.neuroticism_medium,
                R.string.neuroticism_moderately_low, R.string.neuroticism_moderately_low, R.string.neuroticism_low,
                R.string.neuroticism_low, R.string.neuroticism_very_low};
        for (int i = 0; i < scores.length; i++) {
            classify(test, scores[i], scores[i]);
            String result = activity.getResult();
            assertTrue(result.contains(string(R.string.extrovert) + ": " + scores[i] + "\n" + string(extroversionBands[i])));
            assertTrue(result.contains(string(R.string.neurotic) + ": " + scores[i] + "\n" + string(neuroticismBands[i])));
        }
    }
}
