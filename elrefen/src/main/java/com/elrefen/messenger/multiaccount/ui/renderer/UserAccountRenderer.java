/*
 * Renders one account row of the account switcher. It binds the row's UserAccountItemViewModel to
 * the inflated layout and then draws the avatar. The avatar view model comes from the factory,
 * built from the row's avatar path and user name, and the avatar renderer paints it as a circle
 * into the layout's avatar view.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.databinding.UserAccountSwitcherAccountItemBinding;
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountItemViewModel;
import com.elrefen.messenger.shared.viewmodel.AvatarViewModelFactory;
import com.elrefen.ui.utils.avatar.AvatarRenderer;
import com.elrefen.ui.utils.avatar.AvatarViewModel;
import com.elrefen.ui.utils.databinding.BindableRenderer;

public class UserAccountRenderer extends BindableRenderer {
    public final AvatarViewModelFactory avatarViewModelFactory;
    public final AvatarRenderer avatarRenderer;

    public UserAccountRenderer(
            AvatarViewModelFactory avatarViewModelFactory,
            AvatarRenderer avatarRenderer) {
        super();
        this.avatarViewModelFactory = avatarViewModelFactory;
        this.avatarRenderer = avatarRenderer;
    }

    @Override
    public final ViewDataBinding getViewDataBind(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return UserAccountSwitcherAccountItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * The binding is set before the avatar is drawn. Both steps cast getContent to
     * UserAccountItemViewModel, so only that content type may reach this renderer, which the
     * switcher builder's map ensures in drop-down mode.
     */
    @Override
    public void bind() {
        ((UserAccountSwitcherAccountItemBinding) viewBinding).setViewModel((UserAccountItemViewModel) getContent());

        String avatarPath = ((UserAccountItemViewModel) getContent()).getAvatarPath();
        String userName = ((UserAccountItemViewModel) getContent()).getUserName();

        AvatarViewModel avatarViewModel =
            avatarViewModelFactory.createForContactOrUserWith(avatarPath, userName);

        avatarRenderer.render(avatarViewModel)
            .asCircle()
            .into(((UserAccountSwitcherAccountItemBinding) viewBinding).avatar);
    }
}
