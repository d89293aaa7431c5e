/*
 * Sets the presenter field of an EnquiriesActivity. injectMembers asks the provider for a
 * presenter on every call and hands it to the static injectPresenter, which can also be called
 * directly with a presenter already at hand.
 */
package app.tutor.enquiry.list;

import co.classplus.app.ui.tutor.enquiry.list.EnquiriesActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiriesActivityMembersInjector implements MembersInjector<EnquiriesActivity> {
  private final Provider<EnquiriesPresenter<EnquiriesView>> presenterProvider;

  public EnquiriesActivityMembersInjector(Provider<EnquiriesPresenter<EnquiriesView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EnquiriesActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EnquiriesActivity instance,
      EnquiriesPresenter<EnquiriesView> presenter) {
    // The activity sits in another package, so its presenter field must be public for this
    // assignment to compile.
    instance.presenter = presenter;
  }
}
