/*
 * Chooses which renderer draws each account switcher item. In drop-down mode the choice is looked
 * up by the item's exact class; otherwise every item uses CurrentUserAccountTitleRenderer. All
 * four renderers are registered as prototypes, so RendererBuilder can match the class that
 * getPrototypeClass returns.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import OKL.TextItemViewModel;

import com.pedrogomez.renderers.RendererBuilder;
import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;
import com.elrefen.messenger.multiaccount.ui.viewmodel.NewAccountItemViewModel;
import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountItemViewModel;

import java.util.HashMap;

public class UserAccountSwitcherRendererBuilder extends RendererBuilder<AccountSwitcherItemViewModel> {
    public final HashMap<Class<?>, Class<?>> viewModelToRendererClass = new HashMap<>();
    /**
     * False until forDropDownView is called, so by default every item uses the title renderer.
     */
    public boolean dropDownView;

    public UserAccountSwitcherRendererBuilder(
            UserAccountRenderer userAccountRenderer,
            CurrentUserAccountTitleRenderer currentUserAccountTitleRenderer,
            NewAccountRenderer newAccountRenderer,
            MaxAccountsRenderer maxAccountsRenderer) {
        super();

        viewModelToRendererClass.put(UserAccountItemViewModel.class, UserAccountRenderer.class);
        viewModelToRendererClass.put(NewAccountItemViewModel.class, NewAccountRenderer.class);
        viewModelToRendererClass.put(TextItemViewModel.class, MaxAccountsRenderer.class);

        withPrototype(userAccountRenderer);
        withPrototype(currentUserAccountTitleRenderer);
        withPrototype(newAccountRenderer);
        withPrototype(maxAccountsRenderer);
    }

    public void forDropDownView(boolean inDropDownView) {
        this.dropDownView = inDropDownView;
    }

    @Override
    public final Class getPrototypeClass(AccountSwitcherItemViewModel content) {
        return dropDownView
            ? viewModelToRendererClass.get(content.getClass())
            : CurrentUserAccountTitleRenderer.class;
    }
}
