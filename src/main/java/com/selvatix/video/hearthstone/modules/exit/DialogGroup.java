/*
 * Wraps a KyxDialog in a full-screen Dialog of 1920 by 1080 and serves as its DialogService, so
 * the two button callbacks act on the activity or on this wrapper.
 */
package com.selvatix.video.hearthstone.modules.exit;

import com.selvatix.video.hearthstone.R;
import com.selvatix.video.hearthstone.core.domain.GameItem;
import com.selvatix.video.hearthstone.modules.base.KyxDialog;
import com.luxtone.lib.gdx.Dialog;
import com.luxtone.lib.gdx.Page;

/**
 * The exit question: confirm finishes the activity, cancel closes the dialog and gives focus back to the actor
 * that had it.
 */
public class DialogGroup extends Dialog implements KyxDialog.DialogService {

    private KyxDialog kyxDialog;

    public DialogGroup(Page page) {
        super(page);
        setSize(1920, 1080);
        kyxDialog = new KyxDialog(page, 800, 400, -1, -1, this);
        kyxDialog.setTitle(page.getActivity().getString(R.string.exit_message));
        // Read at construction, so focus goes back to whichever actor had it when this group was
        // built.
        kyxDialog.setRequestFocusActor(page.getFocusedActor());
        addActor(kyxDialog);
    }

    @Override
    public void show() {
        // Both layers must be shown: the wrapper Dialog and the inner box.
        super.show();
        kyxDialog.show();
    }

    @Override
    public void positiveButton(GameItem mGameItem) {
        // mGameItem is ignored here; confirming always finishes the activity.
        getPage().getActivity().finish();
    }

    @Override
    public void negativeButton() {
        // Closes the inner box and then the wrapper; after this, HomePageTest expects the page
        // root to be back to two children.
        kyxDialog.dismiss();
        dismiss();
    }
}
