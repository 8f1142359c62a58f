/*
 * Sets up the create-request screen. onCreateView inflates the layout, gets the ValidatorFactory
 * instance, registers listeners, gets a LookUpsViewModel scoped to this fragment and then observes
 * its beneficiary title data. The order matters because subscribeToUI dereferences mViewModel with
 * !!, so it must run after the ViewModel is assigned.
 */
package sa.gov.dalvorix.tawasul.ui.newrequest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import sa.gov.dalvorix.libs.validation.Validator
import sa.gov.dalvorix.libs.validation.ValidatorFactory
import sa.gov.dalvorix.tawasul.databinding.FragmentCreateRequestBinding
import sa.gov.dalvorix.tawasul.domain.LookUpsViewModel
import sa.gov.dalvorix.tawasul.ui.AbstractFragment

class CreateRequestFragment : AbstractFragment(), Validator {

    private var binding: FragmentCreateRequestBinding? = null
    private var mValidator: ValidatorFactory? = null
    private var mViewModel: LookUpsViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateRequestBinding.inflate(inflater, container, false)
        val view = binding!!.getRoot()

        mValidator = ValidatorFactory.getInstance(requireContext())

        initListeners()

        mViewModel = ViewModelProviders.of(this).get(LookUpsViewModel::class.java)

        subscribeToUI()

        return view
    }

    private fun subscribeToUI() {
        // The observer is tied to the view lifecycle, so updates stop once the view is destroyed;
        // each emitted value only closes the waiting dialog and is not read.
        mViewModel!!.getBeneficiaryTitle().observe(viewLifecycleOwner, Observer {
            dismissWaitingDialog()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


    private fun initListeners() {
    }

    override fun isValid(): Boolean {
        var isValid = true


        return isValid
    }

}
