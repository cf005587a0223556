/*
 * Supplies an Intent for the onboarding flow through one method.
 */
package onboarding

import android.content.Intent

interface OnboardingIntentProvider {
    fun getIntent(): Intent
}
