/*
 * Names the single signup source, with the string alias it carries.
 */
package app.common.viewmodel

enum class SignupSource(val alias: String) {
    SIGNUP("signup")
}
