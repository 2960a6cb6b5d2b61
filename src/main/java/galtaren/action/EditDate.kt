/*
 * Action carrying the date range to edit, where either end may be null.
 */
package galtaren.action

data class EditDate(val dateFrom: Long?, val dateTo: Long?) : FilterAction()
