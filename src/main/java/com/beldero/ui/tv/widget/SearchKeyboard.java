/*
 * An on-screen keyboard built from a six-column RecyclerView grid. The constructor inflates the
 * layout, wraps each string in keys as a KeyItem, and binds the items through KeyAdapter. Taps go
 * to KeyClickListener, which passes the key's position and label to keyListener when one is set,
 * and child attach events go to SearchKeyboardFocusListener.
 */
package com.beldero.ui.tv.widget;

import android.AdapterExtension;
import android.ItemViewHolder;
import android.MultiItem;
import android.MultiTypeAdapter;
import android.SearchKeyboardFocusListener;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldero.R;
import com.beldero.shark.SharkSecrets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchKeyboard extends FrameLayout {
    public SearchKeyListener keyListener;
    /**
     * Key labels in grid order: a key's list index equals its adapter position, which
     * KeyClickListener reports along with the label. The list is read once in the constructor, so
     * later changes do not reach the grid, and Arrays.asList makes it fixed-size.
     */
    public List<String> keys = Arrays.asList(SharkSecrets.decode(new int[]{65153, 21433}, -1417028198),
            SharkSecrets.decode(new int[]{132, 16895}, -1417028198) ,
            SharkSecrets.decode(new int[]{37061}, -1417028198), SharkSecrets.decode(new int[]{37062}, -1417028198)
            , SharkSecrets.decode(new int[]{37063}, -1417028198), SharkSecrets.decode(new int[]{37056}, -1417028198)
            , SharkSecrets.decode(new int[]{37057}, -1417028198), SharkSecrets.decode(new int[]{37058}, -1417028198)
            , SharkSecrets.decode(new int[]{37059}, -1417028198), SharkSecrets.decode(new int[]{37068}, -1417028198)
            , SharkSecrets.decode(new int[]{37069}, -1417028198), SharkSecrets.decode(new int[]{37070}, -1417028198)
            , SharkSecrets.decode(new int[]{37071}, -1417028198), SharkSecrets.decode(new int[]{37064}, -1417028198)
            , SharkSecrets.decode(new int[]{37065}, -1417028198), SharkSecrets.decode(new int[]{37066}, -1417028198)
            , SharkSecrets.decode(new int[]{37067}, -1417028198), SharkSecrets.decode(new int[]{37076}, -1417028198)
            , SharkSecrets.decode(new int[]{37077}, -1417028198), SharkSecrets.decode(new int[]{37078}, -1417028198)
            , SharkSecrets.decode(new int[]{37079}, -1417028198), SharkSecrets.decode(new int[]{37072}, -1417028198)
            , SharkSecrets.decode(new int[]{37073}, -1417028198), SharkSecrets.decode(new int[]{37074}, -1417028198)
            , SharkSecrets.decode(new int[]{37075}, -1417028198), SharkSecrets.decode(new int[]{37084}, -1417028198)
            , SharkSecrets.decode(new int[]{37085}, -1417028198), SharkSecrets.decode(new int[]{37086}, -1417028198)
            , SharkSecrets.decode(new int[]{37045}, -1417028198), SharkSecrets.decode(new int[]{37046}, -1417028198)
            , SharkSecrets.decode(new int[]{37047}, -1417028198), SharkSecrets.decode(new int[]{37040}, -1417028198)
            , SharkSecrets.decode(new int[]{37041}, -1417028198), SharkSecrets.decode(new int[]{37042}, -1417028198)
            , SharkSecrets.decode(new int[]{37043}, -1417028198), SharkSecrets.decode(new int[]{37052}, -1417028198)
            , SharkSecrets.decode(new int[]{37053}, -1417028198),
            SharkSecrets.decode(new int[]{37044}, -1417028198));
    /**
     * Filled in the constructor in the same order as keys, so items and keys line up one to one.
     */
    public ArrayList items = new ArrayList();

    /**
     * Marks a key view as selected while it has focus, so its selected-state appearance shows; the
     * RecyclerView itself is excluded.
     */
    public View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public final void onFocusChange(View v, boolean hasFocus) {
            if (v != null && !v.equals(recyclerView)) {
                v.setSelected(hasFocus);
            }
        }
    };

    public RecyclerView recyclerView;

    public SearchKeyboard(@NonNull Context context) {
        this(context, null);
    }

    public SearchKeyboard(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchKeyboard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout into this FrameLayout and returns
        // this view, so recyclerView is found inside it.
        FrameLayout root = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.widget_search_keyborad,this);
        recyclerView = root.findViewById(R.id.recyclerView);
        // Six columns per row, so the key list wraps after every sixth label.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnChildAttachStateChangeListener(new SearchKeyboardFocusListener(this));
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            KeyItem keyItem = new KeyItem(key);
            items.add(keyItem);
        }
        // The second argument is a focus listener; null is passed here.
        KeyAdapter adapter = new KeyAdapter(items,null);
        recyclerView.setAdapter(adapter);
        adapter.extension = new AdapterExtension();
        adapter.setOnItemClickListener(new KeyClickListener(this));
    }

    public void setOnSearchKeyListener(SearchKeyListener listener) {
        keyListener = listener;
    }

    /**
     * Told the position and label of each key pressed: position 0 is the clear key and 1 the
     * delete key.
     */
    public static interface SearchKeyListener {
        void onKey(int position, String label);
    }

    public static final class KeyItem implements MultiItem{
        /**
         * View type 1 is the only type KeyAdapter registers a layout for and binds.
         */
        public int type = 0x01;

        @Override
        public final int getItemType() {
            return type;
        }

        public KeyItem(String label) {
            this.label = label;
        }

        public String label;
    }

    public static final class KeyAdapter extends MultiTypeAdapter {
        public KeyAdapter(List<KeyItem> items,View.OnFocusChangeListener focusListener) {
            super(items);
            if (layoutIds == null) {
                layoutIds = new SparseIntArray();
            }
            // Maps view type 1 to the key layout; layoutIds is created here if it is still null.
            layoutIds.put(1,R.layout.item_key);
        }

        @Override
        public final void bind(ItemViewHolder holder, Object data) {
            KeyItem item = (KeyItem)data;
            // Items of any other view type are left unbound.
            if (holder.getItemViewType() == 0x01) {
                holder.setText(R.id.tv_text,item.label);
            }
        }
    }
}
