/*
 * Builds a full-screen settings dialog from a layout, wiring two horizontal option lists and three
 * stepper rows to values read from AppConfig2. Each stepper row keeps its current value in an
 * AtomicInteger shared by its label and its two click listeners, so both buttons change one
 * counter and re-render the same label. setupOptionList fills a TextListAdapter, clamps the
 * selection and attaches it to a TvRecyclerView. Three formatters append a decoded suffix to a
 * number for display. show widens the window only after the base show has created it.
 */
package android;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.owen.tvrecyclerview.widget.V7LinearLayoutManager;
import com.beldero.shark.SharkSecrets;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class PlayerSettingsDialog extends BaseDialog {
   public Selector selector;

   public PlayerSettingsDialog(@NonNull Context context) {
      super(context, 2131886494);
      this.setContentView(2131558444);
      TextView closeView = (TextView)this.findViewById(2131361953);
      closeView.setOnClickListener(new DialogCloseClickListener(this));
      // post queues the runnable on the view's message queue, so it runs after this constructor
      // has returned rather than inside it.
      closeView.post(new DispatchRunnable(closeView, 4));
      Boolean[] toggleOptions = new Boolean[]{false, true};
      // Index 1 selects true and index 0 selects false, so the initial selection follows whatever
      // isOptionEnabled returns.
      this.setupOptionList(2131362373, Arrays.asList(toggleOptions), AppConfig2.isOptionEnabled() ? 1 : 0, new AutoPlaySetter());
      List levels = Arrays.asList(2.4F, 1.8F, 1.5F, 1.0F);
      // indexOf compares boxed Float values for exact equality, so a stored level not in the list
      // gives -1, which max turns into 0, the first entry, 2.4.
      this.setupOptionList(2131362305, levels, Math.max(0, levels.indexOf(AppConfig2.getSpeed())), new SpeedSetter(levels));
      TextView primaryLabel = (TextView)this.findViewById(2131362300);
      TextView primaryStepButton2 = (TextView)this.findViewById(2131362302);
      TextView primaryStepButton = (TextView)this.findViewById(2131362301);
      // Stored as a fraction and shown as tenths, for example 0.8 becomes 8; Math.round absorbs
      // float error such as 0.79999 also becoming 8.
      AtomicInteger primaryValue = new AtomicInteger(Math.round(10.0F * AppConfig2.getScale()));
      this.setPrimaryText(primaryLabel, primaryValue.get());
      // Both listeners receive the same AtomicInteger and label with mode 1, so each click changes
      // the shared value and refreshes this row's text.
      primaryStepButton2.setOnClickListener(new StepClickListener2(this, primaryValue, primaryLabel, 1));
      primaryStepButton.setOnClickListener(new StepClickListener(this, primaryValue, primaryLabel, 1));
      TextView secondaryLabel = (TextView)this.findViewById(2131362127);
      TextView secondaryStepButton2 = (TextView)this.findViewById(2131362132);
      TextView secondaryStepButton = (TextView)this.findViewById(2131362130);
      AtomicInteger secondaryValue = new AtomicInteger(AppConfig2.getCount());
      this.setSecondaryText(secondaryLabel, secondaryValue.get());
      secondaryStepButton2.setOnClickListener(new StepClickListener2(this, secondaryValue, secondaryLabel, 2));
      secondaryStepButton.setOnClickListener(new StepClickListener(this, secondaryValue, secondaryLabel, 2));
      TextView percentLabel = (TextView)this.findViewById(2131361872);
      TextView percentStepButton2 = (TextView)this.findViewById(2131361874);
      TextView percentStepButton = (TextView)this.findViewById(2131361873);
      // Stored as a fraction and shown as a whole percentage: 0.75 becomes 75, and 0.756 rounds to
      // 76.
      AtomicInteger percentValue = new AtomicInteger(Math.round(AppConfig2.getAlpha() * 100.0F));
      this.setPercentText(percentLabel, percentValue.get());
      percentStepButton2.setOnClickListener(new StepClickListener2(this, percentValue, percentLabel, 0));
      percentStepButton.setOnClickListener(new StepClickListener(this, percentValue, percentLabel, 0));
   }

   /**
    * Creates a new adapter each call, so calling it twice for one list replaces the previous
    * adapter and its selection state.
    */
   public final <T> void setupOptionList(int listId, List<T> options, int selectedIndex, TextListAdapter.TextProvider<T> textProvider) {
      TextListAdapter adapter = new TextListAdapter<>(textProvider, new ItemDiffCallback());
      adapter.items.clear();
      adapter.items.addAll(options);
      // Clamps into the range 0 to size minus 1; for four items an index of 5 becomes 3 and -1
      // becomes 0, and an empty list ends at 0 because max is applied last.
      adapter.selectedPosition = Math.max(0, Math.min(selectedIndex, adapter.items.size() - 1));
      adapter.notifyDataSetChanged();
      TvRecyclerView listView = (TvRecyclerView)this.findViewById(listId);
      // Orientation 0 lays the items out horizontally.
      listView.setLayoutManager(new V7LinearLayoutManager(this.getContext(), 0));
      listView.setAdapter(adapter);
      // The list receives the caller's index as given, while the adapter keeps the clamped copy.
      listView.setSelectedPosition(selectedIndex);
   }

   /**
    * The number comes first and the decoded suffix is appended after it; the two other formatters
    * below follow the same pattern with different suffixes.
    */
   public final void setPercentText(TextView view, int value) {
      view.setText(value + SharkSecrets.decodeInts(new int[]{2115}, -1517866299));
   }

   public final void setPrimaryText(TextView view, int value) {
      view.setText(value + SharkSecrets.decodeInts(new int[]{2118, 55618}, -1517866299));
   }

   public final void setSecondaryText(TextView view, int value) {
      view.setText(value + SharkSecrets.decodeInts(new int[]{2118, 14701}, -1517866299));
   }

   @Override
   public final void show() {
      super.show();
      // getWindow can return null, so the layout change is guarded, and it runs after super.show
      // so that it applies to the window being shown.
      if (this.getWindow() != null) {
         // -1 for width and height is ViewGroup.LayoutParams.MATCH_PARENT, which makes the dialog
         // fill the screen.
         this.getWindow().setLayout(-1, -1);
      }

   }

   public interface Selector {
   }
}
