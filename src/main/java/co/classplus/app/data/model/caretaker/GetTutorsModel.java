package co.classplus.app.data.model.caretaker;

import co.classplus.app.data.model.base.NameIdModel;

/** Tutors a caretaker looks after: data.list of NameId. */
public class GetTutorsModel extends NameIdModel {}
