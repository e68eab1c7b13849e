/*
 * Adds a text body with edit and delete flags to the base action. edit() replaces the text and
 * marks it edited. delete() blanks the text and sets the deleted flag. Both change this object in
 * place.
 */
package ru.seldaren.android.anonymouschat.handler.action;

import com.google.gson.annotations.SerializedName;
import unnamed.ChatAction;

public abstract class BaseTextAction extends BaseAction {

    @SerializedName("text")
    public String text;

    @SerializedName("edited")
    public boolean edited;

    @SerializedName("deleted")
    public boolean deleted;

    public BaseTextAction() {
    }

    public BaseTextAction(long userId, String messageId, String text) {
        super(userId, messageId);
        this.text = text;
    }

    @Override
    public abstract ChatAction copy();

    public void delete() {
        text = "";
        deleted = true;
    }

    public void edit(String text) {
        this.text = text;
        edited = true;
    }

    @Override
    public String getText() {
        return text;
    }

    public boolean isDeleted() {
        // An empty text counts as deleted even when the flag is unset, so an action created with
        // "" reports true.
        return deleted || text.isEmpty();
    }

    public boolean isEdited() {
        return edited;
    }

    @Override
    public abstract boolean isMine();
}
