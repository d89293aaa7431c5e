/*
 * Starts the presenter with a fee record that holds only the id from the intent, fetches the full
 * record when an id was given, and writes the loaded record's summary into one TextView. The
 * presenter calls back into the view. showFeeRecordDetails hands the record's instalments back to
 * the presenter before reading its totals, and refreshList sets the OK result for the caller.
 */
package co.classplus.app.ui.tutor.feemanagement.feerecord.installments

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import app.feemanagement.FeeRecordCreateResult
import app.feerecord.installments.PaymentsInstallmentsMvpPresenter
import app.feerecord.installments.PaymentsInstallmentsMvpView
import co.classplus.app.data.model.payments.feerecord.FeeRecord
import co.classplus.app.ui.base.BaseActivity

/** A fee record's instalments: shows the record the presenter loads and its amounts. */
class PaymentsInstallmentsActivity : BaseActivity(), PaymentsInstallmentsMvpView {

    lateinit var presenter: PaymentsInstallmentsMvpPresenter<PaymentsInstallmentsMvpView>
    lateinit var output: TextView
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        output = TextView(this)
        setContentView(output)
        appComponent.inject(this)
        attach(presenter)
        // A missing extra gives id -1, which the check below treats as no record to fetch; the
        // caretaker tutor id also defaults to -1.
        presenter.setFeeRecord(FeeRecord().apply { id = intent.getIntExtra(PARAM_FEE_RECORD_ID, -1) })
        if (presenter.feeRecord.id != -1) {
            presenter.fetchFeeRecord(intent.getIntExtra(PARAM_CARETAKER_TUTOR_ID, -1))
        }
    }

    override fun clearForm() {
        output.text = ""
    }

    override fun refreshList() {
        // Only sets the result; the screen stays open.
        setResult(Activity.RESULT_OK)
    }

    override fun showCreatedRecord(createdRecord: FeeRecordCreateResult) {
        output.text = "Fee record created"
    }

    override fun showFeeRecordDetails() {
        // Passes the loaded instalments to the presenter first, so the labels and totals read on
        // the next line are taken after it has them.
        presenter.setInstalments(presenter.feeRecord.instalments)
        output.text = "${presenter.feeRecord.name}\n${presenter.studentsLabel}\nPaid: ${presenter.totalPaidAmount}\n" +
            "Pending: ${presenter.pendingAmount}\nUnpaid instalments: ${presenter.unpaidInstalmentsAmount}"
    }

    override fun showFeeRecordError() {
        output.text = "Could not load the fee record"
    }

    companion object {
        const val PARAM_FEE_RECORD_ID = "PARAM_FEE_RECORD_ID"
        const val PARAM_CARETAKER_TUTOR_ID = "PARAM_CARETAKER_TUTOR_ID"
    }
}
