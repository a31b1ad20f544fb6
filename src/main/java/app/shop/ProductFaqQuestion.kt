/*
 * One FAQ entry: a question with its answer, both required.
 */
package app.shop

data class ProductFaqQuestion(
    val question: String,
    val answer: String,
)
