/*
 * Drives the app end to end under Robolectric. It starts activities from MainActivity or straight
 * from intents, follows each started intent with next, and reads what the lists, adapters and text
 * views show. Filtering and fetching finish on other threads, so those tests poll through await,
 * which also drains the main looper. The expected texts rest on the en and fil data files in the
 * assets.
 */
package com.soldezo.constitution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.soldezo.constitution.Controller.SelectFont;
import com.soldezo.constitution.Controller.SelectLangauages;
import com.soldezo.constitution.Model.Chapter;
import com.soldezo.constitution.ng.R;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Builds and fully starts the activity that from last started, so each screen change in a test
     * goes through the real intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /**
     * Opens the home screen fresh and taps one of its list buttons, which leads to a list of
     * chapters or schedules in the saved language.
     */
    private static ChapterActivity home(int button) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        return next(main, ChapterActivity.class);
    }

    private static ExpandableListView groups(Activity screen) {
        return screen.findViewById(R.id.lvChapter);
    }

    /**
     * Counts the groups that the adapter currently shows, a number that drops as a filter
     * publishes.
     */
    private static int count(Activity screen) {
        return groups(screen).getExpandableListAdapter().getGroupCount();
    }

    private static String heading(Activity screen, int group) {
        return ((Chapter) groups(screen).getExpandableListAdapter().getGroup(group)).getHeading();
    }

    /** Waits for work on other threads (filters, the server) to reach the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 times, each time sleeping 10 ms and then running pending main-looper
        // work. A condition therefore has about two seconds to hold before the assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Typing into the search field fires the screen's filter, and done says when its result has
     * been published.
     */
    private static void type(Activity screen, String text, BooleanSupplier done) throws InterruptedException {
        ((EditText) screen.findViewById(R.id.ed_search_text)).setText(text);
        await(done);
    }

    private static ContentActivity tapPart(ChapterActivity screen, int group, int child) {
        ExpandableListView list = groups(screen);
        list.expandGroup(group);
        // performItemClick needs the flat position, which counts expanded groups and their
        // children. With group 0 expanded, child 1 of group 0 is at flat position 2.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        return next(screen, ContentActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static StickyListHeadersListView rows(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    private static TextView row(Activity screen, int position) {
        // Passing null as the recycled view makes the adapter inflate a new row, with the wrapped
        // ListView as its parent.
        return (TextView) rows(screen).getAdapter().getView(position, null, rows(screen).getWrappedList());
    }

    /** Opens a part the way ChapterActivity does, with the optional extras of a shared link. */
    private static ContentActivity open(String type, int chapter, int part, int clicked, String search) {
        // These are the same five extras that MainActivity copies from a link, and a null search
        // leaves rows unmarked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("type", type)
                .putExtra("chapter", chapter).putExtra("part", part).putExtra("clicked", clicked).putExtra("search", search);
        return Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
    }

    private static void speedDial(ContentActivity screen, int item) {
        screen.findViewById(R.id.fab_speed_dial).performClick();
        // The speed-dial button shows a popup menu, and the item is chosen on the latest such
        // menu.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void chaptersComeInEnglishUntilALanguageIsChosen() {
        ChapterActivity chapters = home(R.id.btnChapters);
        assertEquals("Chapters", text(chapters, R.id.tvConstitutionHeading));
        // Two chapters, the first with two parts, come from the en data files because no language
        // has been saved.
        assertEquals(2, count(chapters));
        assertEquals("Article II", heading(chapters, 0));
        assertEquals(2, groups(chapters).getExpandableListAdapter().getChildrenCount(0));
    }

    @Test
    public void schedules() {
        ChapterActivity schedules = home(R.id.btnSchedules);
        assertEquals("Schedules", text(schedules, R.id.tvConstitutionHeading));
        assertEquals("Schedule 2", heading(schedules, 1));
    }

    @Test
    public void pickedLanguageIsSavedAndUsed() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnLanguage).performClick();
        LanguageActivity picker = next(main, LanguageActivity.class);
        ListView list = picker.findViewById(R.id.lvLanguage);
        // Row 1 is the language whose key is fil. Clicking it saves fil and returns to the home
        // screen, and the chapters are then read from the fil files.
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("Ang saligang batas sa Filipino", ((TextView) second.findViewById(android.R.id.text2)).getText().toString());
        list.performItemClick(second, 1, 1);
        assertEquals("fil", new SelectLangauages().get(picker));
        assertEquals(MainActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Artikulo II", heading(home(R.id.btnChapters), 0));
    }

    @Test
    public void searchFiltersChapters() throws InterruptedException {
        ChapterActivity chapters = home(R.id.btnChapters);
        View field = chapters.findViewById(R.id.svHeadingListView);
        // The search field stays hidden until the toolbar's search action is triggered.
        assertEquals(View.GONE, field.getVisibility());
        ((Toolbar) chapters.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_search, 0);
        assertEquals(View.VISIBLE, field.getVisibility());
        // Matching ignores case and looks at any chapter text. One chapter survives here, none
        // survive a word found nowhere, and an empty text brings both back.
        type(chapters, "civil SERVICE", () -> count(chapters) == 1);
        assertEquals("Article IX", heading(chapters, 0));
        type(chapters, "nowhere", () -> count(chapters) == 0);
        type(chapters, "", () -> count(chapters) == 2);
    }

    @Test
    public void tappedPartOpensAlsoAfterFiltering() throws InterruptedException {
        ChapterActivity chapters = home(R.id.btnChapters);
        // The same group and child positions are tapped before and after filtering. After
        // filtering they must resolve through the kept list to Article IX's second part.
        assertEquals("Part 2 State Policies", text(tapPart(chapters, 0, 1), R.id.tvPartTitle));
        type(chapters, "Civil Service", () -> count(chapters) == 1);
        ContentActivity part = tapPart(chapters, 0, 1);
        assertEquals("Article IX - Constitutional Commissions", text(part, R.id.tvChapter));
        assertEquals("Part B Civil Service", text(part, R.id.tvPartTitle));
    }

    @Test
    @Config(qualifiers = "h200dp")
    public void partShowsTitlesAndRowsAtTheClickedRow() {
        ContentActivity part = open("Chapters", 0, 0, 2, null);
        assertEquals("Article II - Principles and State Policies", text(part, R.id.tvChapter));
        assertEquals(View.VISIBLE, part.findViewById(R.id.tvPartTitle).getVisibility());
        assertEquals("Civil power stands above the army.", row(part, 2).getText().toString());
        // The scroll to the clicked row only shows once the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows(part).getFirstVisiblePosition());
        // The test expects chapter 1, part 0 to show no part title line.
        assertEquals(View.GONE, open("Chapters", 1, 0, 0, null).findViewById(R.id.tvPartTitle).getVisibility());
    }

    @Test
    public void searchFiltersAndMarksRows() throws InterruptedException {
        // The search extra marks matches regardless of case, so MERIT marks merit in row 0.
        ContentActivity part = open("Chapters", 1, 1, 0, "MERIT");
        Spanned marked = (Spanned) row(part, 0).getText();
        BackgroundColorSpan mark = marked.getSpans(0, marked.length(), BackgroundColorSpan.class)[0];
        assertEquals("merit", marked.subSequence(marked.getSpanStart(mark), marked.getSpanEnd(mark)).toString());
        // The search field filters apart from that extra, matching on heading and text.
        type(part, "organise", () -> rows(part).getAdapter().getCount() == 1);
        assertEquals("Workers may organise.", row(part, 0).getText().toString());
        type(part, "nowhere", () -> rows(part).getAdapter().getCount() == 0);
    }

    @Test
    public void speedDialChangesTheTextSize() {
        ContentActivity part = open("Chapters", 0, 0, 0, null);
        // The test expects each "one" to add 1 and "two" to take 1 off the default 17: 17, 18, 19,
        // and then 18 is saved. The pixel comparison holds at the default density, where sp and px
        // coincide.
        speedDial(part, R.id.one);
        speedDial(part, R.id.one);
        assertEquals(19f, row(part, 0).getTextSize(), 0.01f);
        speedDial(part, R.id.two);
        assertEquals(18, new SelectFont().get(part));
    }

    private static String share(ContentActivity screen) {
        // The third speed-dial item starts a chooser, and the shared text sits in the wrapped
        // intent's EXTRA_TEXT.
        speedDial(screen, R.id.three);
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return shared.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Shares a part, then starts the app with the shared link, as a tap on the link does. */
    @Test
    public void sharedLinkReopensThePartInItsLanguage() {
        // Saving fil before opening makes both the part and the shared link use the Filipino files
        // and lg=fil.
        new SelectLangauages().set(RuntimeEnvironment.getApplication(), "fil");
        ContentActivity part = open("Schedules", 1, 0, 0, null);
        // The null search extra appears in the link as the text null.
        String link = "https://example.com/constitution?chapter=1&part=0&clicked=0&type=Schedules&search=null&lg=fil";
        assertEquals("Constitution | Iskedyul 2 - Mga Panunumpa\n" + link, share(part));
        // Switching back to en shows that the reopened part takes its language from the link's lg,
        // not from the settings.
        new SelectLangauages().set(part, "en");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        ContentActivity reopened = next(main, ContentActivity.class);
        assertEquals("Iskedyul 2 - Mga Panunumpa", text(reopened, R.id.tvChapter));
        assertEquals("Bahagi 1 Panunumpa sa Tungkulin", text(reopened, R.id.tvPartTitle));
        assertEquals("Constitution | Iskedyul 2 - Mga Panunumpa\n" + link, share(reopened));
    }

    @Test
    public void rateDialogShowsOnTheThirdLaunchADayAfterInstall() {
        // These are the rate library's own preferences, read directly to see its launch counter.
        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
        // A part left within the 5 s counts no launch.
        Robolectric.buildActivity(ContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("type", "Chapters")).setup().destroy();
        // Each round opens a part and lets 5 s pass, which counts one launch. The install date
        // backdated after each round makes later launches more than a day old, so only round 3
        // meets both the count and the age and shows the dialog.
        for (int launch = 1; launch <= 3; launch++) {
            open("Chapters", 0, 0, 0, null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(launch, rate.getInt("android_rate_launch_times", 0));
            rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - Duration.ofDays(2).toMillis()).commit();
            assertEquals(launch == 3, ShadowAlertDialog.getLatestDialog() != null);
        }
    }

    @Test
    public void fetchedChaptersReplaceTheListAndAFailureKeepsIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // The server answers with the schedules file, so a successful fetch shows up as Schedule 1
        // heading the chapter list.
        server.enqueue(new MockResponse().setBody(new String(Files.readAllBytes(Paths.get("src/main/assets/en/schedules.json")), "UTF-8")));
        // APICallLogic reads the address on every createService call, so setting it before the
        // fetch points the app at this server, and the /en/ path carries into the request.
        System.setProperty("constitution.api", server.url("/en/").toString());
        ChapterActivity chapters = home(R.id.btnChapters);
        chapters.getChapters();
        await(() -> "Schedule 1".equals(heading(chapters, 0)));
        assertEquals("/en/chapters.json", server.takeRequest().getPath());
        server.shutdown();
        // With the server shut down, the second fetch fails. The error is logged once under the
        // tag, and the list from the first fetch stays.
        chapters.getChapters();
        await(() -> ShadowLog.getLogsForTag("Map API ERROR").size() == 1);
        assertEquals("Schedule 1", heading(chapters, 0));
        System.clearProperty("constitution.api");
    }
}
