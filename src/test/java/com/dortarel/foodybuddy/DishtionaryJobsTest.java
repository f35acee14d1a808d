/*
 * Robolectric tests for the Dishtionary, the app's question and answer area built around topics,
 * run against a stub backend with one signed-in user. Each test opens a screen, clicks real views,
 * waits with StubBackend.await for replies that come off the main thread, and then checks views
 * and the rows in backend.store tables. The helpers share the same steps: row forces a
 * RecyclerView through layout so that a given position has a view holder, action looks up one of
 * this user's like, bookmark, follow or vote rows, and tapAlert presses a button on a dialog
 * picked by its message. Rows seeded by tests use topic, question and answer ids that match the
 * stub's seed data, such as topic 9101.
 */
package com.dortarel.foodybuddy;

import static com.dortarel.foodybuddy.StubBackend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.adapters.DishtionaryHomeAdapter;
import com.dortarel.foodybuddy.ui.TopicsExpertInActivity;
import com.dortarel.foodybuddy.ui.activities.BookMarkedTopicsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateAnswerSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateQuestionSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateQuestionTopicSuggestionsActivity;
import com.dortarel.foodybuddy.ui.activities.PostQuestionToTopicActivity;
import com.dortarel.foodybuddy.ui.activities.BookmarkedTopicTypeSearchActivity;
import com.dortarel.foodybuddy.ui.activities.CreateNewTopicSuccessActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicAddDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.CreateTopicSuggestionsActivity;
import com.dortarel.foodybuddy.ui.activities.DishtionaryLandingActivity;
import com.dortarel.foodybuddy.ui.activities.RecommendedTopicTypeWiseResultsActivity;
import com.dortarel.foodybuddy.ui.activities.SearchTopicTypeWiseResultsActivity;
import com.dortarel.foodybuddy.ui.activities.TopicDetailsActivity;
import com.dortarel.foodybuddy.ui.activities.TopicExpertiseShareActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionAllAnswersActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionFollowedActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionFollowedSearchActivity;
import com.dortarel.foodybuddy.ui.activities.TopicQuestionsAnsweredActivity;
import com.dortarel.foodybuddy.ui.activities.TopicReplyActivity;
import com.dortarel.foodybuddy.ui.activities.TopicWiseUserExpertiseActivity;
import com.dortarel.foodybuddy.ui.fragments.TopicExpertInFragment;
import com.dortarel.stub.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

/** Jobs G1-G11: the Dishtionary (topics, questions, answers, expertise). */
@RunWith(RobolectricTestRunner.class)
public class DishtionaryJobsTest {
    /**
     * Rebuilt before every test, so table changes never leak between tests.
     */
    private Backend backend;
    /**
     * The signed-in user; its user_id is written into seeded rows and is what action filters on.
     */
    private Map<String, Object> user;

    @Before
    public void setUp() throws Exception {
        backend = StubBackend.fresh();
        // Signs in by phone number and display name before any screen is opened.
        user = StubBackend.signIn(backend, "9876543210", "Asha");
    }

    /** The row a list shows at a position, laid out as on screen. */
    private static View row(RecyclerView list, int position) {
        // Lists are measured at a fixed 1080 width and up to 20000 high so every row fits and gets
        // bound; without layout, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 20000);
        // A position past the list's rows has no holder, so this throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private List<Map<String, Object>> rows(String table) {
        return backend.store.table(table);
    }

    private Map<String, Object> action(String type, String action, String id) {
        // Matches user, entity type, action type and entity id; the first match is returned, or
        // null when the action is absent, which lets tests wait for an action to appear or to be
        // removed.
        return rows("topic_entity_actions").stream().filter(x -> x.get("user_id").equals(user.get("user_id"))
                && type.equals(x.get("entity_type")) && action.equals(x.get("action_type")) && id.equals(x.get("entity_id")))
                .findFirst().orElse(null);
    }

    /** Taps a button of the alert on screen whose message holds the given words. */
    private static void tapAlert(String words, int which) {
        // All dialogs ever shown are searched, but only those still showing are read, so a
        // dismissed alert with the same words is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            if (message != null && message.getText().toString().contains(words)) {
                (d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                        : ((androidx.appcompat.app.AlertDialog) d).getButton(which)).performClick();
                return;
            }
        }
        // No showing alert with those words fails the test rather than doing nothing silently.
        throw new AssertionError("no alert saying " + words);
    }

    @Test
    public void g1_homeFeedShowsNewestQuestionsAndExpertCount() {
        DishtionaryLandingActivity home = Robolectric.buildActivity(DishtionaryLandingActivity.class).setup().get();
        StubBackend.await(() -> home.adapter != null);
        // The list is laid out on the screen itself, its first row shown in it.
        StubBackend.await(() -> home.recyclerView.getLayoutManager().findViewByPosition(0) != null);
        View first = home.recyclerView.getLayoutManager().findViewByPosition(0);
        assertTrue(home.recyclerView.getHeight() > 0 && first.getHeight() > 0 && first.isShown());
        // Position 0 holds the header with the expert count, so questions start at position 1,
        // newest first.
        assertEquals("Ask the community of over 2", text(row(home.recyclerView, 0), R.id.noOfExperts));
        assertEquals("Which oven setting suits tikka?", text(row(home.recyclerView, 1), R.id.question_text));
    }

    @Test
    public void g2_searchTopicsOfATypeFromHomeOpensTopic() {
        DishtionaryLandingActivity home = Robolectric.buildActivity(DishtionaryLandingActivity.class).setup().get();
        StubBackend.await(() -> home.adapter != null);
        // The dishes type on the header row opens the recommended results screen, which is used
        // through its search-screen parent type.
        row(home.recyclerView, 0).findViewById(R.id.dishes_text).performClick();
        SearchTopicTypeWiseResultsActivity search = next(home, RecommendedTopicTypeWiseResultsActivity.class);
        search.searchEditText.setText("pan");
        StubBackend.await(() -> search.fragment.topicsSearchListAdapter != null);
        // The first three letters fetch from the backend, so the count is read only after the
        // adapter appears.
        assertEquals(2, search.fragment.topicsSearchListAdapter.getItemCount());
        // Past three letters the list is filtered on the phone: a topic added since is not fetched.
        rows("topics").add(Backend.obj("topic_id", "77", "topic_name", "Panipat Halwa", "topic_type_id", "1"));
        search.searchEditText.setText("pani");
        // No wait is needed here, because filtering past three letters runs on the phone at once.
        assertEquals(1, search.fragment.topicsSearchListAdapter.getItemCount());
        View topic = row(search.fragment.chefRecyclerView, 0);
        assertEquals("Pani Puri", text(topic, R.id.topicsItemTitle));
        topic.findViewById(R.id.topicsSearchItemLayout).performClick();
        // Tapping a result opens that topic with its id passed as the topicId extra.
        assertEquals("9102", shadowOf(search).getNextStartedActivity().getStringExtra("topicId"));
    }

    @Test
    public void g3_bookmarkedTopicsOfAType() {
        // A bookmark row for this user is seeded so the bookmarked list has one topic to show.
        rows("topic_entity_actions").add(Backend.obj("user_id", user.get("user_id"), "entity_type", "topic",
                "action_type", "bookmark", "entity_id", "9103", "seq", 0L));
        DishtionaryLandingActivity home = Robolectric.buildActivity(DishtionaryLandingActivity.class).setup().get();
        StubBackend.await(() -> home.adapter != null);
        home.bookmarkedTopicsFab.performClick();
        BookMarkedTopicsActivity types = next(home, BookMarkedTopicsActivity.class);
        // The second topic type is picked from the list, then searched within.
        shadowOf(types.topicTypesListView).performItemClick(1);
        SearchTopicTypeWiseResultsActivity search = next(types, BookmarkedTopicTypeSearchActivity.class);
        search.searchEditText.setText("fry");
        StubBackend.await(() -> search.fragment.topicsSearchListAdapter != null);
        assertEquals(1, search.fragment.topicsSearchListAdapter.getItemCount());
        assertEquals("Pan Frying", text(row(search.fragment.chefRecyclerView, 0), R.id.topicsItemTitle));
    }

    @Test
    public void g4_openTopicBookmarkAndSubscribe() {
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class,
                new Intent().putExtra("topicId", "9101")).setup().get();
        // The topic is loaded only once its questions adapter exists.
        StubBackend.await(() -> topic.topicDetailsQuestionsAdapter != null);
        assertEquals("Paneer Tikka", topic.topicName.getText().toString());
        assertEquals("Which oven setting suits tikka?", text(row(topic.questionsRecyclerview, 0), R.id.question));
        topic.bookMark.performClick();
        StubBackend.await(() -> action("topic", "bookmark", "9101") != null);
        // After bookmarking, an alert offers notifications for new questions; accepting it
        // subscribes the user to the topic.
        tapAlert("notifications for new questions", DialogInterface.BUTTON_POSITIVE);
        StubBackend.await(() -> !rows("topic_subscriptions").isEmpty());
        assertEquals("9101", rows("topic_subscriptions").get(0).get("entity_id"));
    }

    /** A topic that does not load (unknown here) leaves its buttons doing nothing. */
    @Test
    public void g4_buttonsOfATopicThatDidNotLoadDoNothing() {
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class,
                new Intent().putExtra("topicId", "9999")).setup().get();
        // The loading dialog is taken at once so the test can wait for it to close when the
        // unknown topic fails to load.
        Dialog loading = ShadowDialog.getLatestDialog();
        StubBackend.await(() -> !loading.isShowing());
        topic.bookMark.performClick();
        topic.notifyMe.performClick();
        topic.share.performClick();
        topic.topExpertLayout.performClick();
        assertEquals(null, action("topic", "bookmark", "9999"));
        // No button started another screen or wrote a bookmark while no topic was loaded.
        assertEquals(null, shadowOf(topic).getNextStartedActivity());
    }

    @Test
    public void g5_createTopicWithTypeAndDescription() {
        CreateTopicActivity create = Robolectric.buildActivity(CreateTopicActivity.class).setup().get();
        create.newTopicName.setText("Paneer Butter Masala");
        StubBackend.await(() -> create.topicTypeAdapter != null);
        // Proceeding with a name but no type is refused with a toast.
        create.proceed.performClick();
        assertEquals("Please select a topic type to proceed", ShadowToast.getTextOfLatestToast());
        create.chooseCategoryLayout.performClick();
        // The first type in the list is the one saved as topic type 1.
        row(create.topicTypes, 0).findViewById(R.id.topicType).performClick();
        create.proceed.performClick();
        CreateTopicSuggestionsActivity similar = next(create, CreateTopicSuggestionsActivity.class);
        StubBackend.await(() -> similar.topicsSuggestionsAdapter != null);
        // Similar existing topics are suggested before the new one is created, and proceeding
        // skips them.
        assertEquals("Paneer Tikka", similar.topicsSuggestionsAdapter.getItem(0).getTopic());
        similar.proceed.performClick();
        CreateTopicAddDetailsActivity details = next(similar, CreateTopicAddDetailsActivity.class);
        details.newTopicDesc.setText("Paneer in a buttery tomato gravy");
        details.submit.performClick();
        StubBackend.await(() -> shadowOf(details).peekNextStartedActivity() != null);
        next(details, CreateNewTopicSuccessActivity.class);
        // The created topic is the last row, as new topics are appended to the table.
        Map<String, Object> created = rows("topics").get(rows("topics").size() - 1);
        assertEquals("Paneer Butter Masala", created.get("topic_name"));
        assertEquals("1", created.get("topic_type_id"));
    }

    @Test
    public void g6_askTheCommunityUnderAnExistingTopic() {
        DishtionaryLandingActivity home = Robolectric.buildActivity(DishtionaryLandingActivity.class).setup().get();
        home.askQuestionFab.performClick();
        PostQuestionToTopicActivity ask = next(home, PostQuestionToTopicActivity.class);
        ask.postQuestion.performClick();
        // Posting an empty question is refused with a toast.
        assertEquals("Please enter your question", ShadowToast.getTextOfLatestToast());
        ask.questionEditText.setText("how to store paneer");
        ask.postQuestion.performClick();
        CreateQuestionTopicSuggestionsActivity topic = next(ask, CreateQuestionTopicSuggestionsActivity.class);
        topic.topicSearch.setText("Paneer");
        StubBackend.await(() -> topic.topicsSuggestionsAdapter != null);
        // Tapping the first suggestion chooses the existing topic 9101.
        row(topic.existingTopicSuggestions, 0).performClick();
        topic.post.performClick();
        StubBackend.await(() -> shadowOf(topic).peekNextStartedActivity() != null);
        CreateQuestionSuccessActivity done = next(topic, CreateQuestionSuccessActivity.class);
        assertEquals("Paneer Tikka", done.topicName);
        Map<String, Object> asked = rows("topic_questions").get(rows("topic_questions").size() - 1);
        // The stored question is capitalised and given a question mark, which the typed text
        // lacked.
        assertEquals("How to store paneer?", asked.get("question"));
        assertEquals("9101", asked.get("topic_id"));
        assertEquals(user.get("user_id"), asked.get("asked_by"));
    }

    /** The topic screen of a question typed on the ask screen that home's button opens. */
    private static CreateQuestionTopicSuggestionsActivity topicsFor(String question) {
        DishtionaryLandingActivity home = Robolectric.buildActivity(DishtionaryLandingActivity.class).setup().get();
        home.askQuestionFab.performClick();
        PostQuestionToTopicActivity ask = next(home, PostQuestionToTopicActivity.class);
        ask.questionEditText.setText(question);
        ask.postQuestion.performClick();
        // Returns the topic suggestion screen that the ask screen opens once a question is posted.
        return next(ask, CreateQuestionTopicSuggestionsActivity.class);
    }

    @Test
    public void g6_questionGoesUnderTheTopicTypedAfterTappingAnother() {
        CreateQuestionTopicSuggestionsActivity topic = topicsFor("how long to soak the millet");
        topic.topicSearch.setText("Paneer");
        StubBackend.await(() -> topic.topicsSuggestionsAdapter != null);
        row(topic.existingTopicSuggestions, 0).performClick();
        // Text typed after a suggestion was tapped replaces that choice.
        topic.topicSearch.setText("Millet Dosa");
        topic.post.performClick();
        StubBackend.await(() -> shadowOf(topic).peekNextStartedActivity() != null);
        Map<String, Object> asked = rows("topic_questions").get(rows("topic_questions").size() - 1);
        assertEquals("How long to soak the millet?", asked.get("question"));
        Map<String, Object> under = rows("topics").stream()
                .filter(t -> String.valueOf(t.get("topic_id")).equals(String.valueOf(asked.get("topic_id")))).findFirst().get();
        // The question is filed under a topic with the typed name, not under the one tapped
        // before.
        assertEquals("Millet Dosa", under.get("topic_name"));
    }

    @Test
    public void g1_homeFeedStillShowsAQuestionAskedUnderANewTopicName() {
        CreateQuestionTopicSuggestionsActivity topic = topicsFor("how long to ferment the batter");
        topic.topicSearch.setText("Millet Dosa");
        // Skipping suggestions posts the question under the typed name without choosing an
        // existing topic.
        topic.skipNPost.performClick();
        StubBackend.await(() -> shadowOf(topic).peekNextStartedActivity() != null);
        DishtionaryLandingActivity again = Robolectric.buildActivity(DishtionaryLandingActivity.class).setup().get();
        StubBackend.await(() -> again.adapter != null);
        // Position 1 is the newest question, right after the header row.
        View asked = row(again.recyclerView, 1);
        assertEquals("How long to ferment the batter?", text(asked, R.id.question_text));
        assertEquals("Millet Dosa", text(asked, R.id.topic_layout));
    }

    @Test
    public void g7_answerAQuestionFromMyExpertQueue() {
        // With this answer by the user seeded, the queue reports one topic where the user counts
        // as an expert.
        rows("topic_answers").add(Backend.obj("id", "88", "question_id", "9201", "answer", "Overnight.", "answered_by", user.get("user_id")));
        TopicsExpertInActivity queue = Robolectric.buildActivity(TopicsExpertInActivity.class).setup().get();
        StubBackend.await(() -> queue.topicExpertsInPagerAdapter != null);
        assertEquals("Questions about 1 topic you are expert in", queue.expertQuestionCount.getText().toString());
        // A short fake-time advance lets the pager attach its first page fragment before it is
        // read.
        StubBackend.advance(java.time.Duration.ofMillis(100));
        TopicExpertInFragment page = (TopicExpertInFragment) queue.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Which oven setting suits tikka?", page.postedQuestion.getText().toString());
        page.postedAnswer.performClick();
        // Tapping the answer field opens an editor dialog, and the answer is typed and saved
        // there.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.postedAnswer)).setText("Grill at 220 degrees.");
        editor.findViewById(R.id.saveAndPost).performClick();
        StubBackend.await(() -> shadowOf(queue).peekNextStartedActivity() != null);
        assertEquals("Grill at 220 degrees.", next(queue, CreateAnswerSuccessActivity.class).answer);
        Map<String, Object> answer = rows("topic_answers").get(rows("topic_answers").size() - 1);
        // The answer goes to the question the page showed, 9205, not to question 9201 that the
        // seeded answer already covers.
        assertEquals("9205", answer.get("question_id"));
        assertEquals("Grill at 220 degrees.", answer.get("answer"));
    }

    @Test
    public void g7_markingAQuestionIrrelevantCanBeUndone() {
        rows("topic_answers").add(Backend.obj("id", "88", "question_id", "9201", "answer", "Overnight.", "answered_by", user.get("user_id")));
        TopicsExpertInActivity queue = Robolectric.buildActivity(TopicsExpertInActivity.class).setup().get();
        StubBackend.await(() -> queue.topicExpertsInPagerAdapter != null);
        StubBackend.advance(java.time.Duration.ofMillis(100));
        TopicExpertInFragment page = (TopicExpertInFragment) queue.getSupportFragmentManager().getFragments().get(0);
        page.options.performClick();
        page.markAsIrrelevantLayout.performClick();
        // Marking adds an irrelevant action for the question; marking again removes it.
        StubBackend.await(() -> action("question", "irrelevant", "9205") != null);
        page.options.performClick();
        page.markAsIrrelevantLayout.performClick();
        StubBackend.await(() -> action("question", "irrelevant", "9205") == null);
    }

    @Test
    public void g8_readAnswersUpvoteAndReply() {
        DishtionaryLandingActivity home = Robolectric.buildActivity(DishtionaryLandingActivity.class).setup().get();
        StubBackend.await(() -> home.adapter != null);
        // The returned row is not needed; the call only lays the list out so position 4 has a
        // holder.
        row(home.recyclerView, 4);
        ((DishtionaryHomeAdapter.QuestionViewHolder) home.recyclerView.findViewHolderForAdapterPosition(4)).questionText.performClick();
        TopicQuestionAllAnswersActivity answers = next(home, TopicQuestionAllAnswersActivity.class);
        StubBackend.await(() -> answers.adapter != null);
        assertEquals("How do I keep puris crisp?", answers.questionTextView.getText().toString());
        View answer = row(answers.answersRecyclerView, 0);
        assertEquals("Fill them just before serving.", text(answer, R.id.postedAnswer));
        answer.findViewById(R.id.upvoteImageView).performClick();
        // The upvote is saved as an upvotes action on answer 9302.
        StubBackend.await(() -> action("answer", "upvotes", "9302") != null);
        answer.findViewById(R.id.reply).performClick();
        TopicReplyActivity reply = next(answers, TopicReplyActivity.class);
        reply.replyEditText.setText("Works, thanks!");
        reply.findViewById(R.id.send_reply_text_view).performClick();
        // The reply appears in the thread once the backend returns it, and is stored as a comment
        // on the answer.
        StubBackend.await(() -> reply.repliesAdapter != null && reply.repliesAdapter.getItemCount() == 1);
        Map<String, Object> comment = rows("topic_comments").get(0);
        assertEquals("answer", comment.get("entity_type"));
        assertEquals("9302", comment.get("entity_id"));
        assertEquals("Works, thanks!", comment.get("comment"));
    }

    /** Upvoting an answer and taking the vote back at once shows its count as before. */
    @Test
    public void g8_upvoteTakenBackShowsTheCountAsBefore() {
        // Another user's upvote is seeded so the count starts at 1.
        rows("topic_entity_actions").add(Backend.obj("user_id", "9002", "entity_type", "answer", "action_type", "upvotes", "entity_id", "9302"));
        TopicQuestionAllAnswersActivity answers = StubBackend.start(TopicQuestionAllAnswersActivity.class,
                new Intent().putExtra("questionId", "9202"));
        StubBackend.await(() -> answers.adapter != null);
        View answer = row(answers.answersRecyclerView, 0);
        assertEquals("1", text(answer, R.id.upvoteCount));
        answer.findViewById(R.id.upvoteImageView).performClick();
        // Worked numbers: 1 + 1 = 2 shown right after the tap, then 2 - 1 = 1 once it is taken
        // back, with no wait for the backend.
        assertEquals("2", text(answer, R.id.upvoteCount));
        answer.findViewById(R.id.upvoteImageView).performClick();
        assertEquals("1", text(answer, R.id.upvoteCount));
    }

    @Test
    public void g9_followAQuestionAndSeeItsNewAnswers() {
        TopicDetailsActivity topic = Robolectric.buildActivity(TopicDetailsActivity.class,
                new Intent().putExtra("topicId", "9101")).setup().get();
        StubBackend.await(() -> topic.topicDetailsQuestionsAdapter != null);
        row(topic.questionsRecyclerview, 0).findViewById(R.id.notifyMe).performClick();
        tapAlert("notified about answers", DialogInterface.BUTTON_POSITIVE);
        // Accepting the alert records a following action for question 9205.
        StubBackend.await(() -> action("question", "following", "9205") != null);
        rows("topic_answers").add(Backend.obj("id", backend.store.newId(), "question_id", "9205", "answer", "Use the grill mode.",
                "answered_by", "9002", "seq", Long.MAX_VALUE));
        TopicQuestionFollowedActivity followed = Robolectric.buildActivity(TopicQuestionFollowedActivity.class).setup().get();
        StubBackend.await(() -> followed.querstionFollowedAdapter != null);
        // Row 0 is the topic's label and row 1 the followed question under it.
        assertEquals("Paneer Tikka", text(row(followed.recommendedTopicsRecyclerView, 0), R.id.followed_label));
        View question = row(followed.recommendedTopicsRecyclerView, 1);
        assertEquals("Which oven setting suits tikka?", text(question, R.id.followed_question));
        assertEquals("1 new answer", text(question, R.id.followed_new_answers));
        followed.search.performClick();
        TopicQuestionFollowedSearchActivity search = next(followed, TopicQuestionFollowedSearchActivity.class);
        search.searchEditText.setText("crisp");
        // A word in no followed question empties the list.
        StubBackend.await(() -> search.querstionFollowedAdapter != null && search.querstionFollowedAdapter.getItemCount() == 0);
        search.searchEditText.setText("oven");
        // The matching search shows two rows, the topic label and its question.
        StubBackend.await(() -> search.querstionFollowedAdapter.getItemCount() == 2);
    }

    @Test
    public void g10_deleteMyAnswer() {
        rows("topic_answers").add(Backend.obj("id", "88", "question_id", "9203", "answer", "Yes, on low.", "answered_by", user.get("user_id")));
        TopicQuestionsAnsweredActivity mine = Robolectric.buildActivity(TopicQuestionsAnsweredActivity.class).setup().get();
        StubBackend.await(() -> mine.questionsAnsweredAdapter != null);
        // Position 1 holds the user's answer; position 0 is not an answer row.
        View answer = row(mine.questionsAnsweredRecyclerView, 1);
        assertEquals("Yes, on low.", text(answer, R.id.answered_answer));
        answer.findViewById(R.id.answered_options).performClick();
        mine.deleteAnswerLayout.performClick();
        // On this alert the negative button is the one that confirms the deletion.
        tapAlert("delete your answer", DialogInterface.BUTTON_NEGATIVE);
        // Waits until the answer with id 88 is gone from the table.
        StubBackend.await(() -> rows("topic_answers").stream().noneMatch(a -> "88".equals(a.get("id"))));
    }

    /** With no answer yet the page says so; once I have answered, coming back shows the list. */
    @Test
    public void g10_myFirstAnswerShowsWhenIComeBack() {
        org.robolectric.android.controller.ActivityController<TopicQuestionsAnsweredActivity> screen =
                Robolectric.buildActivity(TopicQuestionsAnsweredActivity.class).setup();
        TopicQuestionsAnsweredActivity mine = screen.get();
        StubBackend.await(() -> mine.questionsAnsweredAdapter != null);
        // With no answers, the list layout is hidden.
        assertEquals(View.GONE, mine.atleastOneResultLayout.getVisibility());
        rows("topic_answers").add(Backend.obj("id", "88", "question_id", "9203", "answer", "Yes, on low.", "answered_by", user.get("user_id")));
        // Pausing and resuming makes the screen reload, which picks up the answer added meanwhile.
        screen.pause().resume();
        StubBackend.await(() -> mine.questionsAnsweredAdapter.getItemCount() > 0);
        assertEquals(List.of(View.VISIBLE, View.GONE), List.of(mine.atleastOneResultLayout.getVisibility(), mine.noResultsLayout.getVisibility()));
    }

    @Test
    public void g11_expertiseBadgeAndShareMyRank() {
        rows("topic_answers").add(Backend.obj("id", "88", "question_id", "9201", "answer", "Overnight.", "answered_by", user.get("user_id")));
        // Another user's upvote on the user's seeded answer is what this test relies on for the
        // user to rank 1 in the topic.
        rows("topic_entity_actions").add(Backend.obj("user_id", "9003", "entity_type", "answer", "action_type", "upvotes", "entity_id", "88"));
        TopicsExpertInActivity queue = Robolectric.buildActivity(TopicsExpertInActivity.class).setup().get();
        queue.expertQuestionCount.performClick();
        TopicWiseUserExpertiseActivity badges = next(queue, TopicWiseUserExpertiseActivity.class);
        StubBackend.await(() -> badges.expertTopics.getAdapter() != null);
        View badge = row(badges.expertTopics, 0);
        assertEquals("Paneer Tikka", text(badge, R.id.topicName));
        // Sharing passes the rank as an int extra under the key experRank.
        badge.findViewById(R.id.shareExpertise).performClick();
        Intent share = shadowOf(badges).getNextStartedActivity();
        assertEquals(TopicExpertiseShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(1, share.getIntExtra("experRank", 0));
        // Storage permission is granted so the share card can write its image file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TopicExpertiseShareActivity card = StubBackend.start(TopicExpertiseShareActivity.class, share);
        card.shareExpertise.performClick();
        // The share goes through a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        Intent sent = shadowOf(card).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have reached rank 1 on Paneer Tikka."));
        // The shared stream points at a file the card wrote, and it must not be empty.
        assertTrue(new File(sent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath()).length() > 0);
    }

    /** Left while my badges are still coming, the screen closes its wait dialog and takes no late reply. */
    @Test
    public void g11_expertiseLeftWhileLoading() throws InterruptedException {
        org.robolectric.android.controller.ActivityController<TopicWiseUserExpertiseActivity> screen =
                Robolectric.buildActivity(TopicWiseUserExpertiseActivity.class).create().start().resume();
        // The screen is destroyed while its badges request is still running.
        screen.pause().stop().destroy();
        // Its wait dialog is already closed once the screen is destroyed, before any reply
        // arrives.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // After the reply has had time to arrive and run, no adapter was set and no error toast
        // was shown.
        assertNull(screen.get().expertTopics.getAdapter());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
