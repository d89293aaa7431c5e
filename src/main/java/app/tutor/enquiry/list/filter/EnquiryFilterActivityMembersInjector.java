/*
 * Sets the presenter field of an EnquiryFilterActivity. injectMembers asks the provider for a
 * presenter on every call and passes it to the static injectPresenter, which can also be called
 * directly when a presenter is already at hand.
 */
package app.tutor.enquiry.list.filter;

import co.classplus.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnquiryFilterActivityMembersInjector implements MembersInjector<EnquiryFilterActivity> {
  private final Provider<EnquiryFilterPresenter<EnquiryFilterView>> presenterProvider;

  public EnquiryFilterActivityMembersInjector(Provider<EnquiryFilterPresenter<EnquiryFilterView>> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EnquiryFilterActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EnquiryFilterActivity instance,
      EnquiryFilterPresenter<EnquiryFilterView> presenter) {
    // The activity sits in another package, so its presenter field must be public for this to
    // compile.
    instance.presenter = presenter;
  }
}
