package com.brisavex.party.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brisavex.base.dialog.BaseDialog;
import com.brisavex.base.library.ResultCallback;

import java.util.List;

/**
 * The role category list of PartyCreateRoleActivity: setItems fills it with the category names and
 * shows it; a tap hands the tapped position to the callback and closes the list.
 */
public class RoleCategoryDialog extends BaseDialog {

    private final ResultCallback<Integer> callback;
    private ListView listView;

    public RoleCategoryDialog(Context context, ResultCallback<Integer> callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public View createContentView(Context context) {
        listView = new ListView(context);
        return listView;
    }

    @Override
    public void bindView(View view) {
    }

    public void setItems(List<String> names) {
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (callback != null) {
                    callback.onResult(position);
                }
            }
        });
        show();
    }
}
