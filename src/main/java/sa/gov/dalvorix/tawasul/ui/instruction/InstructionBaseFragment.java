/*
 * Declares the animation start and clear hooks each instruction page implements.
 */
package sa.gov.dalvorix.tawasul.ui.instruction;

import androidx.fragment.app.Fragment;

public abstract class InstructionBaseFragment extends Fragment {

    public abstract void startAnimation();

    public abstract void clearLayoutAnimation();
}
