/*
 * Declares the member-injection method for the delivery proof-photo screen, called once the
 * component has been cast.
 */
package proofphoto;

import app.deliver.proof.DeliverProofPhotoFragment;

/**
 * TypedParcelFragment (kind 9) casts its component to this type to inject the screen, so the
 * fragment component must implement it.
 */
public interface ProofPhotoInjector {
    void injectDeliverProofPhotoFragment(DeliverProofPhotoFragment fragment);
}
