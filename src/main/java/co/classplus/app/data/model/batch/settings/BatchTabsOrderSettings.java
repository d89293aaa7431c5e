package co.classplus.app.data.model.batch.settings;

import co.classplus.app.data.model.base.NameIdModel;

/** Tab order of a batch: data.list holds the tabs in the order they are shown. */
public class BatchTabsOrderSettings extends NameIdModel {}
