package co.classplus.app.data.model.enquiry;

import co.classplus.app.data.model.base.NameIdModel;

/** Tutors, sources or follow-ups of the enquiry filters: data.list of NameId. */
public class GetTutorResponse extends NameIdModel {}
