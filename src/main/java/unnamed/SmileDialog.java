/*
 * Builds a smiley picker. The constructor merges two text-to-picture maps into one picture-to-text
 * map and lays the pictures out in an auto-fitting GridView inside an AlertDialog. A tap reads the
 * text at the same position, passes it to the listener if one is set, and dismisses. The caller
 * shows dialog and may set listener at any time before a tap.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.seldaren.android.anonymouschat.R;

/**
 * A grid of the smileys; a tap hands the chosen one's text to the listener and closes.
 */
public final class SmileDialog {

    public interface Listener {
        void onSmileSelected(String smile);
    }

    public Listener listener;
    public final Dialog dialog;

    public SmileDialog(Context context) {
        // One cell per picture, under the first text that shows it.
        LinkedHashMap<Integer, String> smileys = new LinkedHashMap<>();
        // putIfAbsent keeps the first text met for each picture, and emoticons go in first. A
        // picture found in both maps is therefore labelled with its emoticon text.
        for (Map.Entry<String, Integer> entry : EmojiUtils.emoticons.entrySet()) {
            smileys.putIfAbsent(entry.getValue(), entry.getKey());
        }
        for (Map.Entry<String, Integer> entry : EmojiUtils.shortcodes.entrySet()) {
            smileys.putIfAbsent(entry.getValue(), entry.getKey());
        }
        // Both lists come from the same LinkedHashMap in insertion order, so index i of images and
        // index i of texts belong together.
        final ArrayList<Integer> images = new ArrayList<>(smileys.keySet());
        final ArrayList<String> texts = new ArrayList<>(smileys.values());
        GridView grid = new GridView(context);
        grid.setNumColumns(GridView.AUTO_FIT);
        grid.setColumnWidth(context.getResources().getDimensionPixelSize(R.dimen.smile_size));
        grid.setAdapter(new ArrayAdapter<Integer>(context, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled cells are reused, so the picture and description must be set on every
                // call.
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                view.setImageResource(images.get(position));
                view.setContentDescription(texts.get(position));
                return view;
            }
        });
        dialog = new AlertDialog.Builder(context).setTitle(R.string.smileys).setView(grid).create();
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onSmileSelected(texts.get(position));
            }
            dialog.dismiss();
        });
    }
}
