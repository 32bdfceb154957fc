/*
 * Base of the app's fragments: inflates getLayoutId(), keeps the host activity and context, and
 * calls initViews() once the view exists (the fragment-side twin of BaseActivity).
 */
package android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    /** The activity this fragment is attached to; null before attach and after detach. */
    public Activity hostActivity;
    public Context context;
    public View rootView;

    /** The layout resource of this fragment. */
    public abstract int getLayoutId();

    /** Looks up the fragment's views and wires them; called once the layout is inflated. */
    public abstract void initViews();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.hostActivity = requireActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.hostActivity = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(getLayoutId(), container, false);
        return this.rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    public <T extends View> T findView(int id) {
        return this.rootView.findViewById(id);
    }
}
