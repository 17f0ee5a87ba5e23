/*
 * Pairs each theme with a numeric type and a string prefix.
 */
package app.enums

enum class PetTheme(
    val type: Int,
    val prefix : String
) {
    ANIMAL(1,"animal"),
    PRINCESS(2,"princess")
}
