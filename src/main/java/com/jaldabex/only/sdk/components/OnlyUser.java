/*
 * Forwards account actions such as login, logout, account switching and exit to the user component
 * that ComponentFactory builds, through one lazily created instance. init must run first; until
 * then, or if the factory yields nothing, the actions do nothing and the two boolean queries
 * return false.
 */
package com.jaldabex.only.sdk.components;

import com.jaldabex.only.sdk.ComponentFactory;
import com.jaldabex.only.sdk.EventParams;
import com.jaldabex.only.sdk.IUser;

public class OnlyUser {
    private static OnlyUser instance;

    /**
     * Set only by init; a second init call replaces it with the factory's new result.
     */
    private IUser userComponent = null;

    private OnlyUser() {
    }

    public void init() {
        userComponent = (IUser) ComponentFactory.getInstance().initComponent(1);
    }

    public static OnlyUser getInstance() {
        if (instance == null) {
            instance = new OnlyUser();
        }
        return instance;
    }

    public boolean changeLang(String lang) {
        if (userComponent != null) {
            return userComponent.changeLang(lang);
        }
        return false;
    }

    public void login() {
        if (userComponent != null) {
            userComponent.login();
        }
    }

    public void logout() {
        if (userComponent != null) {
            userComponent.logout();
        }
    }

    public void enterUserCenter() {
        if (userComponent != null) {
            userComponent.enterUserCenter();
        }
    }

    public void switchAccount() {
        if (userComponent != null) {
            userComponent.switchAccount();
        }
    }

    public void exit() {
        if (userComponent != null) {
            userComponent.exit();
        }
    }

    /**
     * eventParams goes to the component as given, with no null check here.
     */
    public void event(final EventParams eventParams) {
        if (userComponent != null) {
            userComponent.event(eventParams);
        }
    }

    public boolean isSocialSupport() {
        if (userComponent != null) {
            return userComponent.isSocialSupport();
        }
        return false;
    }
}
