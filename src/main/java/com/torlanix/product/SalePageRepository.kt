package com.torlanix.product

/**
 * Source of a sale page's data (its main, extra and real-time queries, joined by DataCombiner) and
 * of the staff board list mapped by ResultMapper; those functions take it as their owner.
 */
class SalePageRepository
