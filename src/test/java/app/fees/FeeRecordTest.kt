/*
 * Tests the fee instalments screen and its presenter against the seeded backend, logged in with
 * the valid tutor token before each test. The screen writes the record as lines, its name,
 * student, and paid, pending and unpaid-instalment totals, or a could-not-load line with a dialog
 * on failure. The record id goes in PARAM_FEE_RECORD_ID, -1 for a new record, and a caretaker
 * tutor id in PARAM_CARETAKER_TUTOR_ID, -1 for none. Changes are checked by opening the record
 * again on a new screen.
 */
package app.fees

import app.AppTest
import co.classplus.app.data.model.base.StudentBaseModel
import co.classplus.app.data.model.payments.feerecord.FeeRecord
import co.classplus.app.data.model.payments.feerecord.FeeRecordInstalment
import co.classplus.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity
import co.classplus.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity.Companion.PARAM_CARETAKER_TUTOR_ID
import co.classplus.app.ui.tutor.feemanagement.feerecord.installments.PaymentsInstallmentsActivity.Companion.PARAM_FEE_RECORD_ID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class FeeRecordTest : AppTest() {

    @Before
    fun logIn() = dataManager.setAccessToken("tutor-token-asha")

    private fun screen(recordId: Int, caretaker: Int = -1) =
        start(PaymentsInstallmentsActivity::class.java, PARAM_FEE_RECORD_ID to recordId, PARAM_CARETAKER_TUTOR_ID to caretaker)

    private fun student(id: Int, name: String) = StudentBaseModel().apply { studentId = id; this.name = name }

    /**
     * Due date and active flag are fixed; an id of 0 marks an instalment not yet stored, whose id
     * the update body leaves out.
     */
    private fun instalment(id: Int, amount: Double, paid: Int, remarks: String? = null) = FeeRecordInstalment().apply {
        this.id = id; discountedAmount = amount; isPaid = paid; this.remarks = remarks; dueDate = "2024-09-10"; isActive = 1
    }

    /** Makes the call fail once (expired token), then presses the screen's Retry. */
    private fun failThenRetry(call: () -> Unit) {
        dataManager.setAccessToken("expired-token-asha")
        call()
        // Waits for the failure's message so that Retry is pressed only once its dialog exists.
        awaitUntil { messages().isNotEmpty() }
        dataManager.setAccessToken("tutor-token-asha")
        retry()
    }

    @Test
    fun instalmentsScreenShowsTheRecordWithItsAmounts() {
        val screen = screen(1)
        awaitUntil { screen.output.text.isNotEmpty() }
        assertEquals("Physics XI Annual Fee\nAarav Shah\nPaid: 8000.0\nPending: 16000.0\nUnpaid instalments: 16000.0", screen.output.text.toString())
    }

    @Test
    fun createUpdateAndDeleteChangeTheStoredRecordsAndAreRetried() {
        val create = screen(-1)
        val record = FeeRecord().apply {
            structureId = 2; name = "Chemistry XII Term Fee"; discountedAmount = 9000.0; localIsAllSelected = true
            localFilterString = "[3,4]"; localDeselectedStudents = arrayListOf(student(1005, "Ishaan Bose"))
            instalments = arrayListOf(instalment(0, 9000.0, 0))
        }
        create.presenter.setFeeRecord(record)
        // Creating with the expired token fails once; the retry sends the same record.
        failThenRetry { create.presenter.createFeeRecord(-1) }
        awaitUntil { create.output.text.isNotEmpty() }
        assertEquals("Fee record created", create.output.text.toString())

        // Batches 3 and 4 hold students 1006 and 1005; 1005 is deselected, so one record (id 4) for 1006
        val created = screen(4)
        awaitUntil { created.output.text.isNotEmpty() }
        assertEquals("Chemistry XII Term Fee\nSaanvi Reddy\nPaid: 0.0\nPending: 9000.0\nUnpaid instalments: 9000.0", created.output.text.toString())
        // Record 5 does not exist, so only one record was created; its failure dialog is dismissed
        // so later dialog lookups start empty.
        val onlyOne = screen(5)
        awaitUntil { onlyOne.output.text.toString() == "Could not load the fee record" }
        dialogs().single().dismiss()

        val update = screen(2)
        awaitUntil { update.output.text.isNotEmpty() }
        // Keeps instalments 4 and 5, now 10800 paid and 5400 unpaid, and adds a new one with
        // remarks.
        update.presenter.feeRecord.instalments = arrayListOf(instalment(4, 10800.0, 1), instalment(5, 5400.0, 0), instalment(0, 5400.0, 0, "late fee"))
        failThenRetry { update.presenter.updateFeeRecord(-1) }
        awaitUntil { update.isFinishing }
        assertEquals("Record updated successfully !!", ShadowToast.getTextOfLatestToast())
        val updated = screen(2)
        awaitUntil { updated.output.text.isNotEmpty() }
        // Paid is the one paid instalment, 10800; pending is the two unpaid ones, 5400 + 5400 =
        // 10800.
        assertEquals("Paid: 10800.0\nPending: 10800.0\nUnpaid instalments: 10800.0", updated.output.text.lines().drop(2).joinToString("\n"))
        assertEquals("late fee", updated.presenter.feeRecord.instalments[2].remarks)

        failThenRetry { updated.presenter.deleteFeeRecord(-1) }
        awaitUntil { updated.isFinishing }
        assertEquals("Record deleted successfully !!", ShadowToast.getTextOfLatestToast())
        val deleted = screen(2)
        // After deletion the record can no longer be loaded.
        awaitUntil { deleted.output.text.toString() == "Could not load the fee record" }
    }

    @Test
    fun requestBodiesFollowTheSelectionGstRemarksAndInstalmentRules() {
        val presenter = screen(-1).presenter as app.feerecord.installments.PaymentsInstallmentsPresenter<*>
        presenter.setFeeRecord(FeeRecord().apply {
            id = 9; name = "Fee"; localSelectedStudents = arrayListOf(student(1001, "A"), student(1002, "B"))
            localFilterString = "[1, 2]"
            instalments = arrayListOf(instalment(6, 100.0, 1, ""), instalment(0, 50.0, 0, "second"))
        })
        val create = presenter.buildCreateRequestBody()
        // The selected students' ids go as a JSON array, and the spaces in the filter string are
        // dropped when it is parsed: [1, 2] becomes [1,2].
        assertEquals("[1001,1002]", create.get("studentId").toString())
        assertEquals("[1,2]", create.get("filterBatchIds").toString())
        // No student was deselected, so the unselected array is empty rather than absent.
        assertEquals("[]", create.get("unselectedIdArr").toString())
        // gstinType is left out until gstType is set, and is then sent.
        assertFalse(create.has("gstinType"))
        val (first, second) = create.getAsJsonArray("instalments").map { it.asJsonObject }
        // A create body carries no instalment id or isPaid, and an empty remarks is left out.
        assertFalse(first.has("remarks") || first.has("id") || first.has("isPaid"))
        assertEquals("second", second.get("remarks").asString)
        presenter.feeRecord.gstType = 1
        assertEquals(1, presenter.buildCreateRequestBody().get("gstinType").asInt)

        val update = presenter.buildUpdateRequestBody()
        assertEquals(9, update.get("id").asInt)
        val (existing, added) = update.getAsJsonArray("instalments").map { it.asJsonObject }
        // The update body keeps the stored instalment's id 6 and isPaid 1; the new one gets
        // neither.
        assertEquals(listOf(6, 1), listOf(existing.get("id").asInt, existing.get("isPaid").asInt))
        assertFalse(added.has("id") || added.has("isPaid"))
    }

    @Test
    fun amountsAddTaxOnlyWhenFeesExcludeItAndCountOnlyUnpaidInstalments() {
        val presenter = screen(-1).presenter
        presenter.setFeeRecord(FeeRecord().apply { discountedAmount = 10000.0; discountedAmountPaid = 1000.0; taxType = 2 })
        // With tax type 2 and no stored rate, paid stays 1000; once 18 is stored, 1000 × 1.18 =
        // 1180.
        assertEquals(1000.0, presenter.totalPaidAmount, 0.001)
        dataManager.setTutorTaxAmount(18f)
        assertEquals(1180.0, presenter.totalPaidAmount, 0.001)
        presenter.feeRecord.taxType = 1
        // Tax type 1 adds no tax; pending is 10000 − 1000 = 9000.
        assertEquals(1000.0, presenter.totalPaidAmount, 0.001)
        assertEquals(9000.0, presenter.pendingAmount, 0.001)
        presenter.setInstalments(arrayListOf(instalment(1, 300.0, 1), instalment(2, 200.0, 0), instalment(3, 50.0, 0)))
        // Only unpaid instalments count: 200 + 50 = 250, leaving out the paid 300.
        assertEquals(250.0, presenter.unpaidInstalmentsAmount, 0.001)

        presenter.setMultipleStudents(true)
        presenter.feeRecord.localSelectedStudents = arrayListOf(student(1, "Asha"))
        // With multiple students, one is shown by name alone; three show the first name and the
        // count of the others.
        assertEquals("Asha", presenter.studentsLabel)
        presenter.feeRecord.localSelectedStudents = arrayListOf(student(1, "Asha"), student(2, "B"), student(3, "C"))
        assertEquals("Asha and 2 more", presenter.studentsLabel)
    }

    @Test
    fun caretakerIdGoesAsTutorAndAFailedFetchIsRetriedFromTheScreen() {
        // Record 3 is tutor 102's: without a caretaker (-1, sent as none) it is not found for the caller
        val own = screen(3)
        awaitUntil { messages().isNotEmpty() }
        assertEquals("Could not load the fee record", own.output.text.toString())
        // The backend's message names tutor 101, the tutor the call went as.
        assertEquals(listOf("Fee record not found for tutor 101"), messages())
        dialogs().single().dismiss()

        dataManager.setAccessToken("expired-token-asha")
        // With caretaker 102 the record is found, after a failed first fetch and its retry.
        val screen = screen(3, 102)
        awaitUntil { messages().isNotEmpty() }
        dataManager.setAccessToken("tutor-token-asha")
        retry()
        awaitUntil { screen.output.text.startsWith("Chemistry") }
        assertTrue(screen.output.text.contains("Pending: 9000.0"))
    }
}
