/*
 * Routes a view click to one of three fragments by an integer action, casting the target and
 * payload to the types that action expects. Action 0 launches a ClickCoroutine for a
 * FragmentBackPage in its view lifecycle scope. Action 1 stores a font styling mode and navigates
 * back to text input. Any other value logs an analytics event and opens a share sheet with the
 * profile's referral link.
 */
package app.ui.fragment;

import checks.NullChecks;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.q_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.wellevex.pokamax.R;
import com.wellevex.pokamax.ui.draft.edit.back.FragmentBackPage;
import com.wellevex.pokamax.ui.draft.edit.back.FragmentBackPage.ClickCoroutine;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling;
import com.wellevex.pokamax.ui.draft.edit.front.FragmentFontStyling.PopToTextInputAction;
import com.wellevex.pokamax.ui.draft.edit.front.MODE;
import com.wellevex.pokamax.ui.home.profile.settings.recommendation.FragmentRecommendApp;
import com.wellevex.pokamax.ui.home.profile.settings.recommendation.VmRecommendApp;

import reflect.Property;

import bundles.Bundles;

import navigation.Navigation;

import tuple.Pair;

import app.model.Profile;

import scope.TypeConverters;

/** Click listener shared by several fragments; the action selects the behaviour. */
public final class FragmentClickHandler implements View.OnClickListener
{
  /**
   * The target and payload must match the casts of the chosen branch, or onClick throws
   * ClassCastException.
   */
  public final int action;
  public final Fragment target;
  public final Object payload;

  public FragmentClickHandler(Fragment target, Object payload, int action)
  {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(View view)
  {

    switch (action)
    {
      case 0:                                       // Back page
      {
        FragmentBackPage page = (FragmentBackPage)target;
        q_2 callback = (q_2)payload;

        Property<Object>[] properties = FragmentBackPage.properties;
        NullChecks.checkParameter(page, "this$0");
        // The coroutine is tied to the view's lifecycle owner rather than to the fragment's own
        // lifecycle.
        LifecycleOwner viewLifecycleOwner = page.getViewLifecycleOwner();
        NullChecks.checkExpression(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // ClickCoroutine receives the clicked view, the payload and the page.
        TypeConverters.launch(
            TypeConverters.lifecycleScope(viewLifecycleOwner),
            null, null, new ClickCoroutine(view, callback, page, null), 3);
        break;
      }
      case 1:                                       // Font styling mode
      {
        FragmentFontStyling styling = (FragmentFontStyling)target;
        MODE mode = (MODE)payload;

        Property<Object>[] uiProperties = FragmentFontStyling.uiProperties;
        NullChecks.checkParameter(styling, "this$0");
        NullChecks.checkParameter(mode, "$mode");
        // The mode is stored before navigating, so it is already set when the pop to text input
        // runs.
        styling.getViewModel().modeState.set(mode);
        Navigation.navigate(styling, PopToTextInputAction.POP_TO_TEXT_INPUT);
        break;
      }
      default:                                      // Refer a friend
      {
        FragmentRecommendApp app = (FragmentRecommendApp)target;
        Object[] args = new Object[1];
        Profile user = (Profile) payload;

        Property<Object>[] properties = FragmentRecommendApp.bindingDelegates;

        // Post event at analytics
        VmRecommendApp vm = (VmRecommendApp)app.viewModel.getValue();
        Bundle bundle = Bundles.of(new Pair<>("SHARE", ""));
        // The event is logged before the share sheet opens, whether or not the user goes on to
        // share.
        vm.analytics.logEvent(bundle, "MANUAL_REFER");
        // The profile's recruiting URL fills the single format argument of the share text.
        args[0] = user.recruitingUrl;
        String link = app.getString(R.string.refer_share_text, args);
        NullChecks.checkExpression(link, "getString(...)");
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", app.getString(R.string.refer_share_title));
        intent.putExtra("android.intent.extra.TEXT", link);
        // Wrapping the send intent in a chooser always shows the system share sheet with the
        // general share title, even when a default app is set.
        app.startActivity(Intent.createChooser(intent, app.getString(R.string.general_share)));
        break;
      }
    }
  }
}
