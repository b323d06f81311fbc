/*
 * Binds a LinearLayout root and five views beneath it: a SuperLinearLayout and four text views for
 * a question, an answer and their titles. bind searches for each one by ID and builds the binding
 * only when all five are present. The first absent ID stops the search and is thrown as a
 * NullPointerException with its resource name.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brisavex.nim.R;
import com.brisavex.view.ss.SuperLinearLayout;

public final class QuestionAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView answerTitle;

  /**
   * Found by the ID llQuestion; unlike the other fields here it is a SuperLinearLayout, not a
   * TextView.
   */
  @NonNull
  public final SuperLinearLayout questionLayout;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView questionTitle;

  private QuestionAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView answer,
      @NonNull TextView answerTitle, @NonNull SuperLinearLayout questionLayout,
      @NonNull TextView question, @NonNull TextView questionTitle) {
    this.rootView = rootView;
    this.answer = answer;
    this.answerTitle = answerTitle;
    this.questionLayout = questionLayout;
    this.question = question;
    this.questionTitle = questionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionAnswerBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is llQuestion, tvAnswer, tvAnswerTitle, tvQuestion, tvQuestionTitle. This
    // differs from the constructor's parameter order, and id always holds the ID currently being
    // searched.
    missingId: {
      id = R.id.llQuestion;
      SuperLinearLayout questionLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionLayout == null) {
        break missingId;
      }

      id = R.id.tvAnswer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.tvAnswerTitle;
      TextView answerTitle = ViewBindings.findChildViewById(rootView, id);
      if (answerTitle == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.tvQuestionTitle;
      TextView questionTitle = ViewBindings.findChildViewById(rootView, id);
      if (questionTitle == null) {
        break missingId;
      }

      // Four of the arguments are TextView and could be swapped without a compile error; they must
      // stay in the order answer, answerTitle, questionLayout, question, questionTitle to match
      // the parameters.
      return new QuestionAnswerBinding((LinearLayout) rootView, answer, answerTitle, questionLayout,
          question, questionTitle);
    }
    // Reached only through a break; if four views were found and only tvQuestionTitle is missing,
    // id is tvQuestionTitle and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
