// Stand-in for Google Play Billing's request parameters and their builders (not served by any registry).
package com.android.billingclient.api

class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String, val productType: String) {
        class Builder {
            private var id = ""
            private var type = ""
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            /**
             * Builds with empty strings when the id or type was never set, whereas the real
             * builder throws IllegalArgumentException.
             */
            fun build() = Product(id, type)
        }

        companion object { fun newBuilder() = Builder() }
    }

    class Builder {
        private var list = listOf<Product>()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        /**
         * An empty product list builds here, while the real builder rejects it with
         * IllegalArgumentException.
         */
        fun build() = QueryProductDetailsParams(list)
    }

    companion object { fun newBuilder() = Builder() }
}

class QueryPurchasesParams(val productType: String) {
    class Builder {
        private var type = ""
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }

    companion object { fun newBuilder() = Builder() }
}

class AcknowledgePurchaseParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object { fun newBuilder() = Builder() }
}

class ConsumeParams(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(token)
    }

    companion object { fun newBuilder() = Builder() }
}

class BillingFlowParams(val productDetailsParamsList: List<ProductDetailsParams?>) {
    class ProductDetailsParams(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            fun setOfferToken(offerToken: String) = apply { token = offerToken }
            fun build() = ProductDetailsParams(details!!, token)
        }

        companion object { fun newBuilder() = Builder() }
    }

    class Builder {
        private var list = listOf<ProductDetailsParams?>()
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams?>) = apply { list = productDetailsParamsList }
        fun build() = BillingFlowParams(list)
    }

    companion object { fun newBuilder() = Builder() }
}
